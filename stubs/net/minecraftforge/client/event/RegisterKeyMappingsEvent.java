// Stand-in for Forge's key registration event: the client keeps what is registered.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;

import java.util.ArrayList;
import java.util.List;

public class RegisterKeyMappingsEvent {
    public final List<KeyMapping> mappings = new ArrayList<>();

    public void register(KeyMapping key) {
        mappings.add(key);
    }
}
