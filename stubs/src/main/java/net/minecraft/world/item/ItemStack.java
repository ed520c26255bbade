// Stand-in for Minecraft's ItemStack: its item; the stand-in keeps no count.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    private final Item item;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
    }

    public Item getItem() { return item; }
}
