// Stand-in for Minecraft's Entity: position, UUID and level; the stand-in removes no entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);

    protected Entity(Level level) {
        this.level = level;
    }

    public double getX() { return position.x(); }
    public double getY() { return position.y(); }
    public double getZ() { return position.z(); }

    public Vec3 position() { return position; }

    /**
     * Only replaces the position; Minecraft also moves the entity's bounding box.
     */
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public UUID getUUID() { return uuid; }

    public boolean isRemoved() { return false; }

    public Level level() { return level; }
}
