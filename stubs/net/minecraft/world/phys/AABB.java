// Stand-in for Minecraft's axis-aligned box, from its lower to its upper corner.
package net.minecraft.world.phys;

/**
 * Corners are kept as given; the game's AABB sorts them into min and max.
 */
public record AABB(Vec3 min, Vec3 max) {
    public boolean contains(Vec3 p) {
        return p.x() >= min.x() && p.x() < max.x() && p.y() >= min.y() && p.y() < max.y() && p.z() >= min.z() && p.z() < max.z();
    }
}
