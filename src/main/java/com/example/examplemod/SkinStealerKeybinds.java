/*
 * Creates the two key mappings that SkinStealer polls: one toggles steal mode and one saves the
 * highlighted player's skin. Both are registered on the mod event bus. The static fields stay null
 * until registration runs, which is why SkinStealer checks them for null.
 */
package com.example.examplemod;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SkinStealer.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class SkinStealerKeybinds {
    public static KeyMapping stealModeKey;
    public static KeyMapping stealSkinKey;

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // GLFW: 345 = right Ctrl, 346 = right Alt
        stealModeKey = new KeyMapping("key.skinstealer.steal_mode", InputConstants.Type.KEYSYM, 345, "key.categories.skinstealer");
        stealSkinKey = new KeyMapping("key.skinstealer.steal_skin", InputConstants.Type.KEYSYM, 346, "key.categories.skinstealer");
        event.register(stealModeKey);
        event.register(stealSkinKey);
    }
}
