// Stand-in for Minecraft's texture that holds its pixels in memory.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class DynamicTexture extends AbstractTexture {
    private final BufferedImage pixels;

    public DynamicTexture(BufferedImage pixels) {
        this.pixels = pixels;
    }

    public BufferedImage getPixels() {
        return pixels;
    }
}
