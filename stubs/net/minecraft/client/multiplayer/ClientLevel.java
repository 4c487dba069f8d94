// Stand-in for Minecraft's client level: the players in it.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ClientLevel {
    private final List<Player> players = new ArrayList<>();

    public List<Player> players() {
        return players;
    }

    public <T> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        // Checks only players' position points, not every entity's bounding box as the game does.
        return players.stream().filter(p -> type.isInstance(p) && box.contains(p.position())).map(type::cast).collect(Collectors.toList());
    }
}
