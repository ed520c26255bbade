// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final String name;
    private final int permissionLevel;
    /** Host-side: the last action-bar text this player was shown. */
    public String actionBar;

    public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
        super(level);
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    /**
     * Prints and records the text instead of sending it to the client.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println("[" + name + (actionBar ? ", action bar] " : "] ") + message.getString());
        if (actionBar) this.actionBar = message.getString();
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, permissionLevel);
    }
}
