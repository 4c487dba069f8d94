// Stand-in for Minecraft's texture: one with no pixels to read.
package net.minecraft.client.renderer.texture;

/**
 * This class is concrete here; the game's AbstractTexture is abstract.
 */
public class AbstractTexture {}
