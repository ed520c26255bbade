/*
 * Starts the game as a dedicated server and checks three things first: the distribution really is
 * the server, only ZoneTracker and ZbubbleCommand are subscribed, and no GUI layer was added. It
 * then places a zbubble, right-clicks it and ticks for a second, so every kind of client-bound
 * payload is sent. The player still gets the entry message on the action bar, while no screen
 * opens and no client zone data is stored.
 */
package com.quavara;

import static org.junit.jupiter.api.Assertions.*;

import com.quavara.client.ZbubbleClientData;
import com.quavara.command.ZbubbleCommand;
import com.quavara.event.ZoneTracker;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import org.junit.jupiter.api.Test;
import standin.Game;

class DedicatedServerTest {
    @Test
    void dedicatedServerLeavesOutTheClientAndStillSendsClientPayloads() throws Exception {
        MinecraftServer server = Game.start(Dist.DEDICATED_SERVER);
        assertEquals(Dist.DEDICATED_SERVER, FMLEnvironment.dist);
        assertEquals(Set.of(ZoneTracker.class, ZbubbleCommand.class), Set.copyOf(Game.SUBSCRIBERS));
        assertTrue(Minecraft.getInstance().guiLayers.isEmpty());
        // Placing, right-clicking and entering a zone send client-bound payloads, whose types must be registered.
        ServerLevel level = server.overworld();
        BlockPos pos = new BlockPos(5, 64, 5);
        level.setBlock(pos, ModBlocks.ZBUBBLE.get().defaultBlockState(), 3);
        level.getBlockState(pos).useWithoutItem(level, level.players().get(0), new BlockHitResult(pos));
        // Twenty server ticks make one second of game time.
        for (int i = 0; i < 20; i++) server.tickServer();
        assertEquals("§bEntraste a la zona activa", level.players().get(0).actionBar);
        assertNull(Minecraft.getInstance().screen);
        assertTrue(ZbubbleClientData.getAll().isEmpty());
    }
}
