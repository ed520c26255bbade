// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory();
    /** Host-side: what this player dropped, kept so that it can be seen. */
    public final List<ItemStack> dropped = new ArrayList<>();

    protected Player(Level level) {
        super(level);
    }

    public Inventory getInventory() { return inventory; }

    public void drop(ItemStack stack, boolean includeThrowerName) { dropped.add(stack); }
}
