// Stand-in for Minecraft's command source: prints the feedback as chat lines.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

import java.util.function.Supplier;

public class CommandSourceStack {
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        System.out.println(message.get().getString());
    }

    public void sendFailure(Component message) {
        System.out.println(message.getString());
    }
}
