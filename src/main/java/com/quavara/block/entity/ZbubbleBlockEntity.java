/*
 * Holds one zone's total size on each axis and its on/off flag, and saves and loads them through
 * NBT. It keeps ServerZoneRegistry and clients in step: loading on a server registers the zone and
 * broadcasts it, and applyConfig re-registers and rebroadcasts after a change. Removal unregisters
 * the zone and broadcasts its position so clients drop it.
 */
package com.quavara.block.entity;

import com.quavara.ModBlockEntities;
import com.quavara.ModPayloads;
import com.quavara.event.ServerZoneRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Tamaño total de la zona en cada eje (default 64) y si está activa. */
public class ZbubbleBlockEntity extends BlockEntity {
    private int sizeX = 64;
    private int sizeY = 64;
    private int sizeZ = 64;
    private boolean enabled = true;

    public ZbubbleBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ZBUBBLE.get(), pos, state);
    }

    public int getSizeX() { return sizeX; }
    public int getSizeY() { return sizeY; }
    public int getSizeZ() { return sizeZ; }
    public boolean isEnabled() { return enabled; }

    /**
     * Stores the sizes exactly as given, without clamping. It then marks the entity changed so it
     * gets saved, and only after that tells the registry and clients.
     */
    public void applyConfig(ServerLevel level, int x, int y, int z, boolean enabled) {
        this.sizeX = x;
        this.sizeY = y;
        this.sizeZ = z;
        this.enabled = enabled;
        setChanged();
        ServerZoneRegistry.onChanged(level, this);
        ModPayloads.broadcastZbubbleUpdate(level, this);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (level instanceof ServerLevel serverLevel) {
            ServerZoneRegistry.onPlaced(serverLevel, this);
            ModPayloads.broadcastZbubbleUpdate(serverLevel, this);
        }
    }

    @Override
    public void setRemoved() {
        // Unregistering and the remove broadcast happen only on a server level. A client-side
        // entity just falls through to super.setRemoved.
        if (level instanceof ServerLevel serverLevel) {
            ServerZoneRegistry.onRemoved(serverLevel, this);
            ModPayloads.broadcastZbubbleRemove(serverLevel, worldPosition);
        }
        super.setRemoved();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("SizeX", sizeX);
        tag.putInt("SizeY", sizeY);
        tag.putInt("SizeZ", sizeZ);
        tag.putBoolean("Enabled", enabled);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A tag without these keys yields sizes of 0 and a false flag, not the field defaults of
        // 64 and true.
        sizeX = tag.getInt("SizeX");
        sizeY = tag.getInt("SizeY");
        sizeZ = tag.getInt("SizeZ");
        enabled = tag.getBoolean("Enabled");
    }
}
