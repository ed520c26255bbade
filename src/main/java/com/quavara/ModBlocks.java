/*
 * Declares one block and its item through two deferred registers under the quavara namespace. The
 * item is created from the block holder, so both use the id zbubble_block.
 */
package com.quavara;

import com.quavara.block.ZbubbleBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("quavara");
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("quavara");

    /**
     * strength(2.0F, 6.0F) gives a hardness of 2.0 and a blast resistance of 6.0.
     */
    public static final DeferredBlock<ZbubbleBlock> ZBUBBLE =
            BLOCKS.register("zbubble_block", () -> new ZbubbleBlock(
                    BlockBehaviour.Properties.of()
                            .strength(2.0F, 6.0F)
                            .lightLevel(state -> 7)   // luz fija de 7, no depende del estado
            ));

    /**
     * Builds a plain BlockItem for the block holder. The creative tab uses this holder both as its
     * icon and as its only entry.
     */
    public static final DeferredHolder<Item, BlockItem> ZBUBBLE_ITEM =
            ITEMS.registerSimpleBlockItem("zbubble_block", ZBUBBLE);

    private ModBlocks() {}
}
