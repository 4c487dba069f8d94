// Stand-in for Brigadier's dispatcher: holds the registered commands and runs a typed line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;

import java.util.HashMap;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    /**
     * Unlike Brigadier's, this takes any builder and returns no node.
     */
    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs a command line without its slash; throws IllegalArgumentException when it does not parse. */
    public int execute(String input, S source) {
        return root.run(input.split(" "), 0, source, new HashMap<>());
    }
}
