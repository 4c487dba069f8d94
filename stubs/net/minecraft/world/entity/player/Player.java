// Stand-in for Minecraft's player: a name at a position; chat and the start and end of its glow print as lines.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

import java.util.UUID;

public class Player {
    private final String name;
    private final Vec3 position;
    private final UUID uuid = UUID.randomUUID();
    private boolean glowing;

    public Player(String name, Vec3 position) {
        this.name = name;
        this.position = position;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public UUID getUUID() {
        return uuid;
    }

    public Vec3 position() {
        return position;
    }

    public float distanceTo(Player other) {
        return (float) position.distanceTo(other.position);
    }

    public void setGlowingTag(boolean glowing) {
        if (glowing && !this.glowing) {
            System.out.println(name + " glows");
        } else if (!glowing && this.glowing) {
            System.out.println(name + " stops glowing");
        }
        this.glowing = glowing;
    }

    /**
     * The overlay flag is ignored; the game shows overlay messages above the hotbar, not in chat.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        System.out.println(message.getString());
    }
}
