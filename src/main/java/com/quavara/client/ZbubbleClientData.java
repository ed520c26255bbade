/*
 * Keeps a static map from block position to size and enabled flag. The screen writes to it and the
 * renderer iterates over it.
 */
package com.quavara.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

/** Client-side store of zbubble data (size + enabled) for rendering. */
public final class ZbubbleClientData {
    public record Entry(int sizeX, int sizeY, int sizeZ, boolean enabled) {}

    private static final Map<BlockPos, Entry> DATA = new HashMap<>();

    private ZbubbleClientData() {}

    public static void put(BlockPos pos, int sizeX, int sizeY, int sizeZ, boolean enabled) {
        // The key is an immutable copy, so a caller's mutable BlockPos changing later cannot break
        // lookups. A second put for the same position replaces the entry.
        DATA.put(pos.immutable(), new Entry(sizeX, sizeY, sizeZ, enabled));
    }

    public static void remove(BlockPos pos) {
        DATA.remove(pos);
    }

    public static Entry get(BlockPos pos) {
        return DATA.get(pos);
    }

    public static Map<BlockPos, Entry> getAll() {
        // Returns the live map rather than a copy, so callers see later puts, removes and clears.
        return DATA;
    }

    public static void clear() {
        DATA.clear();
    }
}
