// Stand-in for Brigadier's literal and argument builders in one: a command node, a literal when it
// has no argument type, and the parsing of a line down its children.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArgumentBuilder<S> {
    private final String name;
    private final StringArgumentType type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Command<S> command;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** Runs words[i..] below this node, collecting arguments on the way. */
    public int run(String[] words, int i, S source, Map<String, Object> arguments) {
        if (i == words.length && command != null) {
            return command.run(new CommandContext<>(source, arguments));
        }
        for (ArgumentBuilder<S> child : children) {
            // Takes the first child that accepts the word and never backtracks, whereas Brigadier
            // tries every matching child and keeps the best parse.
            if (i < words.length && (child.type == null ? child.name.equals(words[i]) : child.type.accepts(words[i]))) {
                if (child.type != null) {
                    arguments.put(child.name, words[i]);
                }
                return child.run(words, i + 1, source, arguments);
            }
        }
        throw new IllegalArgumentException("Unknown or incomplete command: /" + String.join(" ", words));
    }
}
