/*
 * Registers a server command, open only at permission level 2 or above, whose give and block
 * subcommands both put one Zbubble block item in the running player's inventory and drop it in the
 * world when the inventory has no room.
 */
package com.quavara.command;

import com.quavara.ModBlocks;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "quavara", bus = EventBusSubscriber.Bus.GAME)
public class ZbubbleCommand {

    private ZbubbleCommand() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.literal("quavara")
                     .requires(source -> source.hasPermission(2))
                        .then(Commands.literal("give")
                         .executes(ctx -> give(ctx.getSource()))
                        )
                        .then(Commands.literal("block")
                        .executes(ctx -> give(ctx.getSource()))
                        )
        );
    }

    /**
     * Returns 1 when an item was given and 0 when the source is not a player, such as the server
     * console, so the command's result shows whether anything happened.
     */
    private static int give(CommandSourceStack source) {
        if (!(source.getEntity() instanceof ServerPlayer player)) {
            source.sendFailure(Component.literal("Must be a player."));
            return 0;
        }

        ItemStack stack = new ItemStack(ModBlocks.ZBUBBLE_ITEM.get(), 1);

        // add returns false when the stack did not fit; the stack holds one item, so it is then
        // dropped whole.
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }

        source.sendSuccess(() -> Component.literal("Te diste el bloque Zbubble"), true);
        return 1;
    }
}
