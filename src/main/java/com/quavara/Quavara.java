/*
 * Mod entry point: its constructor hands the block, item, block-entity and creative-tab registers,
 * and the payload registration, to the mod event bus.
 */
package com.quavara;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("quavara")
public class Quavara {
    public Quavara(IEventBus modEventBus) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModCreativeTab.CREATIVE_MODE_TABS.register(modEventBus);
        ModPayloads.register(modEventBus);
    }
}
