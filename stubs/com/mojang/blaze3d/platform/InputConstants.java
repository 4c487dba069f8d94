// Stand-in for Minecraft's input constants: the one key type the mod binds.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * Only KEYSYM exists here; the game's enum also has SCANCODE and MOUSE.
     */
    public enum Type { KEYSYM }
}
