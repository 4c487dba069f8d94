// Stand-in for Minecraft's in-memory image: its pixels, which it gives out as PNG bytes.
package com.mojang.blaze3d.platform;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class NativeImage {
    private final BufferedImage pixels;

    /**
     * The game's NativeImage has no constructor taking a BufferedImage.
     */
    public NativeImage(BufferedImage pixels) {
        this.pixels = pixels;
    }

    public byte[] asByteArray() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(pixels, "PNG", png);
        return png.toByteArray();
    }
}
