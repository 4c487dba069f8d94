// Stand-in for Forge's game event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** Set anew by the start each time it loads the mod. */
    public static IEventBus EVENT_BUS = new EventBus();
}
