/*
 * Registers one creative tab. Its title comes from the itemGroup.quavara translation key, and it
 * shows and lists only the block item.
 */
package com.quavara;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "quavara");

    /**
     * The icon and contents are lambdas, so the item holder is read when the tab is built or
     * displayed, after items exist, and not when this class loads.
     */
    public static final Supplier<CreativeModeTab> ZBUBBLE_TAB =
            CREATIVE_MODE_TABS.register("zbubble_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.quavara"))
                    .icon(() -> new ItemStack(ModBlocks.ZBUBBLE_ITEM.get()))
                    .displayItems((params, output) -> output.accept(ModBlocks.ZBUBBLE_ITEM.get()))
                    .build());

    private ModCreativeTab() {}
}
