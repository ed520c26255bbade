// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory();
    /** Host-side: what this player dropped. */
    public final List<ItemStack> dropped = new ArrayList<>();

    protected Player(Level level) {
        super(level);
    }

    public Inventory getInventory() { return inventory; }

    /**
     * Uses feet-to-centre distance and a fixed 4.5; Minecraft uses the eyes, the block's box and
     * the range attribute.
     */
    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        double dx = getX() - pos.getX() - 0.5, dy = getY() - pos.getY() - 0.5, dz = getZ() - pos.getZ() - 0.5;
        return Math.sqrt(dx * dx + dy * dy + dz * dz) < 4.5 + distance;
    }

    public void drop(ItemStack stack, boolean includeThrowerName) { dropped.add(stack); }
}
