// Stand-in for the game's start with Forge, not its code: loads the mod as Forge does, then plays
// the client from standard input, one action a line (see README.md).
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.brigadier.CommandDispatcher;
import customskinloader.fake.texture.FakeThreadDownloadImageData;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import javax.imageio.ImageIO;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class Main {
    public final List<KeyMapping> keyMappings;
    private final CommandDispatcher<CommandSourceStack> commands;

    public static void main(String[] args) throws Exception {
        Main client = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                client.run(line);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
    }

    /** Loads the mod as Forge does, on fresh event buses and a fresh client. */
    public Main() throws Exception {
        Minecraft.instance = new Minecraft();
        MinecraftForge.EVENT_BUS = new EventBus();
        IEventBus modBus = new EventBus();
        // Reads mods.toml through a file path, so the mod is found only when its classes and
        // resources lie in a folder, not in a jar.
        Path modsToml = Path.of(Main.class.getResource("/META-INF/mods.toml").toURI());
        Matcher modIdLine = Pattern.compile("modId\\s*=\\s*\"(.+?)\"").matcher(Files.readString(modsToml));
        // Takes only the first modId in the file, whereas Forge loads every mod the file lists.
        modIdLine.find();
        String modId = modIdLine.group(1);
        Path root = modsToml.getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, Main.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    type.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
                }
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        }
        modBus.post(new FMLClientSetupEvent());
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        modBus.post(keys);
        keyMappings = keys.mappings;
        RegisterClientCommandsEvent clientCommands = new RegisterClientCommandsEvent();
        MinecraftForge.EVENT_BUS.post(clientCommands);
        commands = clientCommands.getDispatcher();
        try (Reader lang = new InputStreamReader(Main.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            Component.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(lang, new TypeToken<Map<String, String>>() {}.getType()));
        }
    }

    /** Plays one line: world, join, key, tick or a /command. */
    public void run(String line) throws Exception {
        Minecraft mc = Minecraft.getInstance();
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "world" -> {
                mc.level = new ClientLevel();
                mc.player = new Player(words[1], new Vec3(0, 0, 0));
                mc.level.players().add(mc.player);
            }
            case "join" -> {
                Player player = new Player(words[1], new Vec3(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                File png = words.length > 5 ? new File(words[5]) : null;
                AbstractTexture texture = png == null ? new AbstractTexture() : switch (words.length > 6 ? words[6] : "") {
                    case "csl" -> new FakeThreadDownloadImageData(ImageIO.read(png), null);
                    case "cslcache" -> new FakeThreadDownloadImageData(null, png);
                    default -> new DynamicTexture(new NativeImage(ImageIO.read(png)));
                };
                ResourceLocation skin = new ResourceLocation("skins/" + player.getUUID());
                mc.getTextureManager().register(skin, texture);
                mc.getConnection().players.put(player.getUUID(), new PlayerInfo(new PlayerSkin(skin)));
                mc.level.players().add(player);
            }
            case "key" -> {
                int key = Integer.parseInt(words[1]);
                keyMappings.stream().filter(mapping -> mapping.keyCode == key).forEach(mapping -> mapping.clickCount++);
                MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
            }
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
                    for (Player player : mc.level == null ? List.<Player>of() : mc.level.players()) {
                        if (player != mc.player) {
                            // Every other player gets a render event on each tick, whatever its
                            // distance or direction; the game renders only the entities in view.
                            MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(player));
                        }
                    }
                }
            }
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("Unknown action: " + line);
                }
                commands.execute(line.substring(1), new CommandSourceStack());
            }
        }
    }
}
