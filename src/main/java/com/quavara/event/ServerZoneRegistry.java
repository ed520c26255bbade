/*
 * Keeps an in-memory list of Zbubble block entities for each server level, which the zone tracker
 * scans every second; entries are added on placement or change, removed one at a time, or cleared
 * for a whole level at once.
 */
package com.quavara.event;

import com.quavara.block.entity.ZbubbleBlockEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;

public final class ServerZoneRegistry {

    private static final Map<ServerLevel, List<ZbubbleBlockEntity>> ZONES = new HashMap<>();

    private ServerZoneRegistry() {}

    public static void onPlaced(ServerLevel level, ZbubbleBlockEntity be) {
        ZONES.computeIfAbsent(level, k -> new ArrayList<>()).add(be);
    }

    public static void onRemoved(ServerLevel level, ZbubbleBlockEntity be) {
        List<ZbubbleBlockEntity> list = ZONES.get(level);
        if (list != null) list.remove(be);
    }

    public static void onChanged(ServerLevel level, ZbubbleBlockEntity be) {
        // The list holds the block entity itself, so a changed zone only has to be in it.
        if (!getZones(level).contains(be)) onPlaced(level, be);
    }

    public static List<ZbubbleBlockEntity> getZones(ServerLevel level) {
        List<ZbubbleBlockEntity> list = ZONES.get(level);
        // An unknown level yields an immutable empty list, so callers may iterate the result but
        // must not add to it.
        return list != null ? list : List.of();
    }

    public static void clear(ServerLevel level) {
        ZONES.remove(level);
    }
}
