// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

/**
 * Only records and prints messages, unlike Minecraft, which sends them to the source; sendSuccess
 * ignores allowLogging.
 */
public class CommandSourceStack {
    private final Entity entity;
    private final int permissionLevel;
    /** Host-side: the texts of sendSuccess and sendFailure, in order. */
    public final List<String> successes = new ArrayList<>();
    public final List<String> failures = new ArrayList<>();

    public CommandSourceStack(Entity entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public Entity getEntity() { return entity; }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        String text = message.get().getString();
        successes.add(text);
        System.out.println(text);
    }

    public void sendFailure(Component message) {
        failures.add(message.getString());
        System.out.println("Error: " + message.getString());
    }
}
