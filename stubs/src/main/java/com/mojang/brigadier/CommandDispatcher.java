// Small working replacement of brigadier's CommandDispatcher: literal nodes behind their requirements.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.Map;
import java.util.TreeMap;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new TreeMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.put(command.getLiteral(), command);
    }

    /** Host-side: the names of the registered root commands. */
    public Iterable<String> roots() { return roots.keySet(); }

    public int execute(String input, S source) {
        Map<String, LiteralArgumentBuilder<S>> nodes = roots;
        LiteralArgumentBuilder<S> node = null;
        for (String word : input.trim().split(" +")) {
            node = nodes.get(word);
            if (node == null || !node.getRequirement().test(source)) {
                node = null;
                break;
            }
            nodes = node.getChildren();
        }
        if (node == null || node.getCommand() == null) {
            // This throws IllegalArgumentException, where brigadier throws a
            // CommandSyntaxException for an unknown or incomplete command.
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}
