// Stand-in for Forge's input events.
package net.minecraftforge.client.event;

public class InputEvent {
    /**
     * Unlike Forge's, this key event carries no key code or action.
     */
    public static class Key extends InputEvent {}
}
