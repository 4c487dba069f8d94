// Stand-in for CustomSkinLoader's skin texture: an image, or only the file it was cached in.
package customskinloader.fake.texture;

import net.minecraft.client.renderer.texture.AbstractTexture;

import java.awt.image.BufferedImage;
import java.io.File;

public class FakeThreadDownloadImageData extends AbstractTexture {
    private final BufferedImage image;
    private final File cacheFile;

    public FakeThreadDownloadImageData(BufferedImage image, File cacheFile) {
        this.image = image;
        this.cacheFile = cacheFile;
    }
}
