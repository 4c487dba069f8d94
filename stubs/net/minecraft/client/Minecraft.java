// Stand-in for Minecraft's client: the level, the local player, the connection and the textures.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    /** Set anew by the start each time it loads the mod. */
    public static Minecraft instance = new Minecraft();

    public ClientLevel level;
    public Player player;
    private final ClientPacketListener connection = new ClientPacketListener();
    private final TextureManager textureManager = new TextureManager();

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * Never null here; the game's returns null when there is no connection.
     */
    public ClientPacketListener getConnection() {
        return connection;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }
}
