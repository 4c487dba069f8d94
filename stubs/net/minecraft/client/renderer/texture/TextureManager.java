// Stand-in for Minecraft's texture manager: textures by their name.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();

    public void register(ResourceLocation name, AbstractTexture texture) {
        textures.put(name, texture);
    }

    public AbstractTexture getTexture(ResourceLocation name) {
        // Unknown names give null; the game's manager creates and registers a new texture for
        // them.
        return textures.get(name);
    }
}
