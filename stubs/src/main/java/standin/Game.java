// Stand-in for the game and its mod loader: loads the mods, starts a server, runs the commands typed.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Game {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    public static final Map<ResourceKey<?>, Map<ResourceLocation, Object>> REGISTERED = new LinkedHashMap<>();
    public static final List<Class<?>> SUBSCRIBERS = new ArrayList<>();

    public static synchronized MinecraftServer start(Dist dist) throws Exception {
        if (FMLEnvironment.dist == null) {
            FMLEnvironment.dist = dist;
            for (URL modsToml : Collections.list(Game.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                try (InputStream in = modsToml.openStream()) {
                    Matcher modId = MOD_ID.matcher(new String(in.readAllBytes()));
                    // Only the first modId in each file is found, by regex, so a mods.toml
                    // declaring several mods loads just one, unlike the game's loader.
                    if (modId.find()) load(modId.group(1), modsToml, dist);
                }
            }
        }
        MinecraftServer server = new MinecraftServer();
        ServerPlayer dev = new ServerPlayer(server.overworld(), "Dev", 4);
        dev.setPos(0, 64, 0);
        server.overworld().players().add(dev);
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Client and server share one player and one level object here, while the game's
            // client keeps its own LocalPlayer and ClientLevel.
            Minecraft.getInstance().player = dev;
            Minecraft.getInstance().level = server.overworld();
        }
        return server;
    }

    private static void load(String modId, URL modsToml, Dist dist) throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> classes = new ArrayList<>();
        for (String name : classNames(modsToml)) classes.add(Class.forName(name, false, Game.class.getClassLoader()));
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            // Only a constructor taking exactly an IEventBus is used, whereas the game's loader
            // also accepts constructors taking the mod container or the Dist.
            if (mod != null && mod.value().equals(modId)) c.getConstructor(IEventBus.class).newInstance(modBus);
        }
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(dist)) continue;
            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
            SUBSCRIBERS.add(c);
        }
        // RegisterEvent is posted for just these four registries, while the game fires it for
        // every registry.
        for (ResourceKey<? extends Registry<?>> key : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.CREATIVE_MODE_TAB)) {
            REGISTERED.computeIfAbsent(key, k -> new LinkedHashMap<>()).putAll(modBus.post(new RegisterEvent(key)).registered);
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) modBus.post(new RegisterGuiLayersEvent(Minecraft.getInstance().guiLayers));
        InputStream lang = Game.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json");
        if (lang == null) return;
        try (InputStreamReader reader = new InputStreamReader(lang)) {
            new Gson().fromJson(reader, JsonObject.class).entrySet().forEach(e -> Component.LANG.put(e.getKey(), e.getValue().getAsString()));
        }
    }

    private static List<String> classNames(URL modsToml) throws Exception {
        Stream<String> paths;
        if (modsToml.getProtocol().equals("jar")) {
            paths = ((JarURLConnection) modsToml.openConnection()).getJarFile().stream().map(JarEntry::getName);
        } else {
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            paths = Files.walk(root).map(p -> root.relativize(p).toString().replace('\\', '/'));
        }
        return paths.filter(p -> p.endsWith(".class") && !p.contains("-")).map(p -> p.substring(0, p.length() - 6).replace('/', '.')).toList();
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = start(Arrays.asList(args).contains("--server") ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        REGISTERED.forEach((key, entries) -> System.out.println(key.location() + ": " + entries.keySet()));
        System.out.println("payloads to server: " + PayloadRegistrar.TO_SERVER.keySet().stream().map(CustomPacketPayload.Type::id).toList());
        System.out.println("payloads to client: " + PayloadRegistrar.TO_CLIENT.keySet().stream().map(CustomPacketPayload.Type::id).toList());
        System.out.println("commands: " + server.getCommands().getDispatcher().roots());
        ServerPlayer dev = server.overworld().players().get(0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.startsWith("/")) continue;
            server.getCommands().performPrefixedCommand(dev.createCommandSourceStack(), line);
            // Twenty ticks follow each command and none run while waiting for input, unlike the
            // game's server, which ticks continuously.
            for (int i = 0; i < 20; i++) server.tickServer();
        }
    }
}
