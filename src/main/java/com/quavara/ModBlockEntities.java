/*
 * Registers one block entity type under the quavara namespace. Its instances come from
 * ZbubbleBlockEntity's constructor, and it is valid only on the ZBUBBLE block.
 */
package com.quavara;

import com.quavara.block.entity.ZbubbleBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "quavara");

    /**
     * The block lookup sits inside the supplier, so it runs when the register fires rather than
     * when this class loads, which is before the block holder is bound.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ZbubbleBlockEntity>> ZBUBBLE =
            BLOCK_ENTITIES.register("zbubble_block_entity", () ->
                    BlockEntityType.Builder.of(ZbubbleBlockEntity::new, ModBlocks.ZBUBBLE.get()).build(null));

    private ModBlockEntities() {}
}
