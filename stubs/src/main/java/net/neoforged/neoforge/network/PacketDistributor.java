// Stand-in for NeoForge's PacketDistributor: encodes, decodes and hands a payload to the other side's handler;
// as one JVM plays both sides, a client-bound payload reaches only Minecraft.getInstance().player.
package net.neoforged.neoforge.network;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Player client = Minecraft.getInstance().player;
        send(PayloadRegistrar.TO_CLIENT, payload, PacketFlow.CLIENTBOUND, player == client ? client : null);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        send(PayloadRegistrar.TO_SERVER, payload, PacketFlow.SERVERBOUND, Minecraft.getInstance().player);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Registration<?>> registrations,
                                                             T payload, PacketFlow flow, Player receiver) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) registrations.get(payload.type());
        if (registration == null) throw new IllegalStateException("Unregistered " + flow + " payload " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registration.codec().encode(buf, payload);
        T received = registration.codec().decode(buf);
        // The handler runs inside this call, before send returns, but NeoForge delivers the
        // payload later over the connection.
        if (receiver != null) registration.handler().handle(received, new Context(flow, receiver));
    }

    private record Context(PacketFlow flow, Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            // Runs the task at once on the calling thread, but NeoForge queues it for the main
            // thread.
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
