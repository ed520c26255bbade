/*
 * Drives the whole mod through the Game harness. Each test starts a fresh client-side game with
 * its own server, then clears the client zone map and any open screen. It then places blocks,
 * sends payloads, runs commands and ticks the server. Results are checked through block-entity
 * state, the client's ZbubbleClientData and HUD state, the open screen's widgets, and the strings
 * and vertices that one rendered frame produced.
 */
package com.quavara;

import static org.junit.jupiter.api.Assertions.*;

import com.quavara.block.entity.ZbubbleBlockEntity;
import com.quavara.client.ClientZoneHudState;
import com.quavara.client.ZbubbleClientData;
import com.quavara.event.ServerZoneRegistry;
import com.quavara.network.UpdateZbubblePayload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.network.PacketDistributor;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The mod as single-player runs it: the stand-in client with its own server, Dev at 0 64 0. */
class QuavaraTest {
    private final Minecraft mc = Minecraft.getInstance();
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer dev;

    @BeforeEach
    void start() throws Exception {
        server = Game.start(Dist.CLIENT);
        level = server.overworld();
        dev = level.players().get(0);
        // Client zone data and the open screen are reset here, so one test's zones or screen
        // cannot leak into the next.
        ZbubbleClientData.clear();
        mc.setScreen(null);
    }

    private ZbubbleBlockEntity place(BlockPos pos) {
        level.setBlock(pos, ModBlocks.ZBUBBLE.get().defaultBlockState(), 3);
        return (ZbubbleBlockEntity) level.getBlockEntity(pos);
    }

    /**
     * Twenty server ticks make one game second, which the zone tracker tests wait out before
     * reading the HUD.
     */
    private void tickOneSecond() {
        for (int i = 0; i < 20; i++) server.tickServer();
    }

    private static List<Object> state(ZbubbleBlockEntity be) {
        return List.of(be.getSizeX(), be.getSizeY(), be.getSizeZ(), be.isEnabled());
    }

    private static List<Object> hud() {
        return List.of(ClientZoneHudState.isInZone(), ClientZoneHudState.getDistX(), ClientZoneHudState.getDistY(),
                ClientZoneHudState.getDistZ(), ClientZoneHudState.getDistTotal());
    }

    private List<EditBox> fields() {
        // Gives the size fields in the order the screen added them, which the tests read as X, Y,
        // Z.
        return mc.screen.children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
    }

    private Button button(String label) {
        // Matches by prefix, so "Burbuja" finds the toggle whatever its ON or OFF suffix; it
        // throws if no widget matches.
        return (Button) mc.screen.children().stream().filter(w -> w.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
    }

    private List<String> frame() {
        // Batches and normals are cleared first, so later assertions see only this frame's
        // vertices. The strings come from a fresh GuiGraphics, and an open screen clears any HUD
        // text drawn before it.
        mc.renderBuffers().bufferSource().batches.clear();
        mc.renderBuffers().bufferSource().normals.clear();
        GuiGraphics graphics = new GuiGraphics();
        mc.renderFrame(graphics);
        return graphics.strings;
    }

    @Test
    void startRegistersTheModListsItAndAnswersGive() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // The give command is fed on standard input, and the printed summary of registered blocks,
        // payloads and commands is captured from standard output.
        System.setIn(new ByteArrayInputStream("/quavara give\n".getBytes()));
        System.setOut(new PrintStream(out, true));
        try {
            Game.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        for (String line : List.of("minecraft:block: [quavara:zbubble_block]", "to server: [quavara:update_zbubble]",
                "to client: [quavara:zbubble_data, quavara:zone_hud, quavara:remove_zbubble]", "commands: [quavara]",
                "Te diste el bloque Zbubble")) {
            assertTrue(out.toString().contains(line), line + " missing from:\n" + out);
        }
        Block block = (Block) Game.REGISTERED.get(Registries.BLOCK).get(id("zbubble_block"));
        assertEquals(List.of(2.0F, 6.0F, 7), List.of(block.defaultDestroyTime(), block.getExplosionResistance(),
                block.defaultBlockState().getLightEmission()));
        assertSame(ModBlockEntities.ZBUBBLE.get(), Game.REGISTERED.get(Registries.BLOCK_ENTITY_TYPE).get(id("zbubble_block_entity")));
        CreativeModeTab tab = (CreativeModeTab) Game.REGISTERED.get(Registries.CREATIVE_MODE_TAB).get(id("zbubble_tab"));
        assertEquals("Quavara", tab.getDisplayName().getString());
        // The tab must list exactly one item, the zbubble block item.
        assertEquals(List.of(Game.REGISTERED.get(Registries.ITEM).get(id("zbubble_block"))),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("quavara", path);
    }

    @Test
    void placedZbubbleJoinsTheZonesAndBreakingItRemovesItEverywhere() {
        BlockPos pos = new BlockPos(3, 60, -7);
        ZbubbleBlockEntity be = place(pos);
        // A new zbubble starts at 64 on each axis and enabled. Placing it alone both registers it
        // on the server and sends it to the client map.
        assertEquals(List.of(64, 64, 64, true), state(be));
        assertEquals(List.of(be), ServerZoneRegistry.getZones(level));
        assertEquals(new ZbubbleClientData.Entry(64, 64, 64, true), ZbubbleClientData.get(pos));
        // Breaking the block removes the zone from the server registry and from the client map.
        level.removeBlock(pos, false);
        assertEquals(List.of(), ServerZoneRegistry.getZones(level));
        assertNull(ZbubbleClientData.get(pos));
    }

    @Test
    void rightClickedScreenShowsTheBlockDefaultsLocallyAndGuardarClampsAndSaves() {
        BlockPos pos = new BlockPos(2, 64, 1);
        ZbubbleBlockEntity be = place(pos);
        // The values 100, 120, 140 are stored unclamped with the flag off before the screen opens,
        // so the fields must show exactly those.
        be.applyConfig(level, 100, 120, 140, false);
        level.getBlockState(pos).useWithoutItem(level, dev, new BlockHitResult(pos));
        assertEquals(List.of("100", "120", "140"), fields().stream().map(EditBox::getValue).toList());
        assertEquals(List.of("Zbubble - Zona activa", "X", "Y", "Z", "Dimensiones totales (default 64)"), frame());
        // The three fields sit 62 pixels apart on the 480-wide screen that setScreen creates.
        assertEquals(List.of(158, 220, 282), fields().stream().map(EditBox::getX).toList());
        // Default changes only what the screen shows: the fields read 64 and the toggle reads ON.
        // The block itself still holds 100, 120, 140 and off.
        button("Default").onPress();
        assertEquals(List.of("64", "64", "64"), fields().stream().map(EditBox::getValue).toList());
        assertEquals("Burbuja: ON", button("Burbuja").getMessage().getString());
        assertEquals(List.of(100, 120, 140, false), state(be));

        fields().get(0).setValue("1000");
        fields().get(1).setValue(" 3 ");
        fields().get(2).setValue("abc");
        button("Burbuja").onPress();
        assertEquals("Burbuja: OFF", button("Burbuja").getMessage().getString());
        button("Guardar").onPress();
        // The saved sizes come out clamped: 1000 drops to 512, " 3 " is read as 3 and raised to 8,
        // and "abc" falls back to 64.
        assertEquals(List.of(512, 8, 64, false), state(be));
        assertEquals(new ZbubbleClientData.Entry(512, 8, 64, false), ZbubbleClientData.get(pos));
        // Saving also closes the screen.
        assertNull(mc.screen);
    }

    @Test
    void updateChangesNoFarZbubbleNorAnEmptyPositionAndKeepsSizesInRange() {
        // far sits about 21 blocks from Dev at 0 64 0, since the square root of 400 + 36 + 16 is
        // 21.3; near is right beside him.
        ZbubbleBlockEntity far = place(new BlockPos(-20, 70, 4)), near = place(new BlockPos(1, 64, 1));
        for (BlockPos pos : List.of(far.getBlockPos(), new BlockPos(0, 64, 1))) {
            // Both updates must be dropped: the far block keeps its defaults, and the empty
            // position gains no client entry.
            PacketDistributor.sendToServer(new UpdateZbubblePayload(pos, 8, 8, 8, false));
        }
        assertEquals(List.of(64, 64, 64, true), state(far));
        assertNull(ZbubbleClientData.get(new BlockPos(0, 64, 1)));
        PacketDistributor.sendToServer(new UpdateZbubblePayload(near.getBlockPos(), 4, 600, 8, true));
        // Sizes are kept within 8 to 512, so 4 becomes 8 and 600 becomes 512.
        assertEquals(List.of(8, 512, 8, true), state(near));
    }

    @Test
    void trackerAnnouncesEnteringOnceSendsOffsetsAndAnnouncesLeaving() {
        place(new BlockPos(100, 64, 100));
        // Dev's block (103, 62, 100) minus the zbubble's (100, 64, 100) gives the HUD offsets 3,
        // -2, 0.
        dev.setPos(103.5, 62.5, 100.5);
        tickOneSecond();
        assertEquals("§bEntraste a la zona activa", dev.actionBar);
        assertEquals(List.of(true, 3, -2, 0, 4.0), hud());
        assertEquals(List.of("§b§lZONA ACTIVA", "§fDistancia: §b4.0 bloques", "§fRelativo: §bX +3 / Y -2 / Z +0"), frame());
        // Clearing the action bar and ticking again shows that the entry message is not repeated
        // while Dev stays inside.
        dev.actionBar = null;
        tickOneSecond();
        assertNull(dev.actionBar);
        // At x 140.5 Dev is 40 blocks from the centre at 100.5, past the default half-size of 32.
        dev.setPos(140.5, 64.5, 100.5);
        tickOneSecond();
        assertEquals("§7Saliste de la zona activa", dev.actionBar);
        // Leaving resets the HUD to false with zero offsets and distance, and the frame then draws
        // no HUD text.
        assertEquals(List.of(false, 0, 0, 0, 0.0), hud());
        assertEquals(List.of(), frame());
    }

    @Test
    void zoneCountsOnlyWhenEnabledInsideTheEllipsoidAndMeasuresFromTheNearest() {
        ZbubbleBlockEntity a = place(new BlockPos(200, 64, 200));
        // A disabled zone must not count, even with Dev standing at its centre.
        a.applyConfig(level, 64, 64, 64, false);
        dev.setPos(200.5, 64.5, 200.5);
        tickOneSecond();
        assertFalse(ClientZoneHudState.isInZone());
        a.applyConfig(level, 64, 64, 64, true);
        // The offsets from the centre (200.5, 64.5, 200.5) are 25, 25, 0 against half-sizes of 32.
        // Summed, (25/32)² twice is about 1.22, which is above 1.
        dev.setPos(225.5, 89.5, 200.5); // inside the 64-block box, outside its ellipsoid
        tickOneSecond();
        assertFalse(ClientZoneHudState.isInZone());
        place(new BlockPos(210, 64, 200));
        dev.setPos(208.5, 64.5, 200.5); // 8 from the first centre, 2 from the second
        tickOneSecond();
        // The HUD measures -2, 0, 0 and a distance of 2.0 toward the second zbubble, the nearer
        // one.
        assertEquals(List.of(true, -2, 0, 0, 2.0), hud());
    }

    @Test
    void rendererDrawsEachEnabledZoneInRangeOncePerFrame() {
        BlockPos pos = new BlockPos(299, 63, -1); // 299.5 blocks from the camera at Dev
        ZbubbleClientData.put(pos, 64, 32, 128, true); // drawn up to 256 + 64
        frame();
        List<List<Vector3f>> batches = mc.renderBuffers().bufferSource().batches;
        // renderFrame posts every render stage, yet exactly one batch must appear, so the zone is
        // drawn once per frame.
        assertEquals(1, batches.size());
        assertEquals(1062, batches.get(0).size());
        // Each axis must span the full size, 64, 32 and 128, so the semi-axes are 32, 16 and 64.
        for (int axis = 0; axis < 3; axis++) {
            int a = axis;
            double min = batches.get(0).stream().mapToDouble(v -> v.get(a)).min().orElseThrow();
            double max = batches.get(0).stream().mapToDouble(v -> v.get(a)).max().orElseThrow();
            assertEquals(List.of(64, 32, 128).get(axis), max - min, 0.01);
        }
        List<Vector3f> lines = batches.get(0);
        for (int i = 0; i < 1062; i++) { // each vertex on the ellipsoid, its normal along its line
            Vector3f v = lines.get(i);
            // Vertices are relative to the camera at Dev's 0 64 0. The block centre (299.5, 63.5,
            // -0.5) therefore sits at (299.5, -0.5, -0.5).
            assertEquals(1, Math.pow((v.x - 299.5) / 32, 2) + Math.pow((v.y + 0.5) / 16, 2) + Math.pow((v.z + 0.5) / 64, 2), 1e-3);
            // Vertices come in pairs, one per line segment. i & ~1 and i | 1 pick the two ends of
            // the segment holding vertex i, and the normal must be that segment's unit direction.
            assertEquals(0, new Vector3f(lines.get(i | 1)).sub(lines.get(i & ~1)).normalize().distance(
                    mc.renderBuffers().bufferSource().normals.get(i)), 1e-3);
        }
        ZbubbleClientData.put(pos, 64, 64, 64, true); // drawn up to 256 + 32
        frame();
        // At 299.5 the zone lies beyond 256 + 32. Nothing is drawn, and the renderer's one
        // endBatch records an empty list.
        assertEquals(List.of(List.of()), batches);
        ZbubbleClientData.put(pos, 64, 32, 128, false);
        frame();
        // A disabled zone is skipped even though it is within range.
        assertEquals(List.of(List.of()), batches);
    }

    @Test
    void giveNeedsLevelTwoAndAPlayerAndDropsWhenTheInventoryIsFull() {
        // A level-2 player: "/quavara block" gives the item just as give does, and the first stack
        // lands in slot 0.
        ServerPlayer builder = new ServerPlayer(level, "Builder", 2);
        CommandSourceStack source = builder.createCommandSourceStack();
        server.getCommands().performPrefixedCommand(source, "/quavara block");
        assertEquals(List.of("Te diste el bloque Zbubble"), source.successes);
        assertEquals(ModBlocks.ZBUBBLE_ITEM.get(), builder.getInventory().items.get(0).getItem());
        // Fills the inventory until add refuses, so the next give has to drop the item at the
        // player.
        while (builder.getInventory().add(new ItemStack(ModBlocks.ZBUBBLE_ITEM.get()))) { }
        server.getCommands().performPrefixedCommand(source, "/quavara give");
        assertEquals(ModBlocks.ZBUBBLE_ITEM.get(), builder.dropped.get(0).getItem());

        // A source with no entity is refused as not a player, even at level 4.
        CommandSourceStack console = new CommandSourceStack(null, 4);
        server.getCommands().performPrefixedCommand(console, "/quavara give");
        assertEquals(List.of("Must be a player."), console.failures);
        ServerPlayer guest = new ServerPlayer(level, "Guest", 1);
        CommandSourceStack guestSource = guest.createCommandSourceStack();
        // At level 1, below the level 2 this test requires, the guest receives nothing.
        server.getCommands().performPrefixedCommand(guestSource, "/quavara give");
        assertEquals(List.of(), guest.getInventory().items);
    }

    @Test
    void savedZbubbleLoadsWithItsSizesAndFlag() {
        BlockPos pos = new BlockPos(1, 2, 3);
        ZbubbleBlockEntity be = place(pos);
        be.applyConfig(level, 12, 34, 56, false);
        ZbubbleBlockEntity loaded = new ZbubbleBlockEntity(pos, level.getBlockState(pos));
        // A save-and-load round trip through NBT with null registries must restore the sizes and
        // the flag.
        loaded.loadWithComponents(be.saveWithoutMetadata(null), null);
        assertEquals(List.of(12, 34, 56, false), state(loaded));
    }
}
