// Stand-in for Brigadier's string argument: a single unquoted word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    /**
     * Keeps no string kind, unlike Brigadier's SINGLE_WORD.
     */
    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    public boolean accepts(String word) {
        return word.matches("[0-9A-Za-z_.+-]+");
    }
}
