/*
 * Client-side mod that saves another player's skin texture as a PNG on the desktop, either through
 * a /steal command naming the player or through two key bindings. One key toggles a steal mode.
 * While it is on, the tick handler picks one highlighted player near the local player, and the
 * render handler sets the glowing tag on other players within 15 blocks. The second key saves the
 * highlighted player's skin and adds that player to a set, so a second press on the same player
 * does nothing. Both save paths find the texture through the player's PlayerInfo, try
 * CustomSkinLoader fields by reflection, then fall back to a method whose name contains "pixel".
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.logging.LogUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Forge creates one instance through this mod id. All steal-mode state lives in its instance
 * fields, and the handlers below share that state on the client thread.
 */
@Mod("skinstealer")
public class SkinStealer {
    public static final String MODID = "skinstealer";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Toggled only in onKeyInput. While it is false, the tick handler clears the highlight, the
     * render handler returns at once and the save key is not polled.
     */
    private boolean stealModeActive = false;
    /**
     * Rewritten by onClientTick to the first other player found near the local player, or null,
     * and read by the save key branch of onKeyInput.
     */
    private Player highlightedPlayer = null;
    /**
     * Players whose skin was saved with the key. A player is added only after a write or copy
     * succeeds, so a failed attempt can be retried. The /steal command neither reads nor adds to
     * this set.
     */
    private final java.util.Set<Player> stolenPlayers = new java.util.HashSet<>();

    /**
     * Set once in the constructor. Both save paths try the CustomSkinLoader reflection branch only
     * when it is true.
     */
    private boolean isCslPresent = false;

    // --- Таймер и прозрачность для сообщения о деактивации ---
    private int deactivatedMsgTicks = 0;
    /**
     * Starting value for deactivatedMsgTicks each time steal mode is switched off.
     */
    private static final int DEACTIVATED_MSG_DURATION = 60; // 3 секунды при 20 TPS
    /**
     * Stays at 1.0 until deactivatedMsgTicks drops below 20, then equals remaining/20. For
     * example, 10 remaining gives 0.5 and 0 gives 0.0. It is reset to 1.0 on each deactivation.
     */
    private float deactivatedMsgAlpha = 1.0f;

    /**
     * The command, key, tick and render handlers receive their events because this instance is
     * registered on MinecraftForge.EVENT_BUS. Only client setup is taken from the mod bus.
     */
    public SkinStealer(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        MinecraftForge.EVENT_BUS.register(this);
        modEventBus.addListener(this::onClientSetup);

        // CustomSkinLoader is detected by loading its texture class by name. A
        // ClassNotFoundException leaves vanilla mode on. The same class name is later compared
        // with the real texture's class.
        try {
            Class.forName("customskinloader.fake.texture.FakeThreadDownloadImageData");
            isCslPresent = true;
            LOGGER.info("Skin Stealer: CustomSkinLoader detected, enabling KSL support mode");
        } catch (ClassNotFoundException ignored) {
            LOGGER.info("Skin Stealer: CustomSkinLoader not detected, using vanilla mode");
        }
    }

    /**
     * Only logs. No state depends on client setup having run.
     */
    private void onClientSetup(FMLClientSetupEvent event) {
        LOGGER.info("Skin Stealer мод инициализирован!");
    }

    /**
     * Registers /steal <nickname> as a client command. StringArgumentType.word accepts a single
     * token without spaces. The lambda returns 1 after a saved file and 0 after any failure
     * message.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        dispatcher.register(net.minecraft.commands.Commands.literal("steal")
            .then(net.minecraft.commands.Commands.argument("nickname", com.mojang.brigadier.arguments.StringArgumentType.word())
                .executes(ctx -> {
                    // Needs a loaded level. Without one the command fails before any lookup.
                    String nickname = com.mojang.brigadier.arguments.StringArgumentType.getString(ctx, "nickname");
                    Minecraft mc = Minecraft.getInstance();
                    if (mc.level == null) {
                        ctx.getSource().sendFailure(Component.translatable("skinstealer.command.fail.nolevel"));
                        return 0;
                    }
                    // Names are compared without regard to case, and only among players in the
                    // client's loaded level, so a player who is far away or in another dimension
                    // is reported as not found. If two names match, the first one in stream order
                    // is used.
                    Player target = mc.level.players().stream()
                            .filter(p -> p.getName().getString().equalsIgnoreCase(nickname)).findFirst().orElse(null);
                    if (target == null) {
                        ctx.getSource().sendFailure(Component.translatable("skinstealer.command.fail.notfound", nickname));
                        return 0;
                    }
                    // --- Через PlayerInfo.getSkin().texture() ---
                    net.minecraft.client.multiplayer.PlayerInfo info = mc.getConnection().getPlayerInfo(target.getUUID());
                    // A null PlayerInfo or a null skin skips everything below and ends at the "not
                    // found" failure, the same message as an unknown name.
                    if (info != null) {
                        net.minecraft.client.resources.PlayerSkin skin = info.getSkin();
                        if (skin != null) {
                            ResourceLocation skinLoc = skin.texture();
                            // The texture manager's entry for the skin location decides the path.
                            // Its runtime class is compared by name with the CustomSkinLoader
                            // class.
                            net.minecraft.client.renderer.texture.AbstractTexture tex = mc.getTextureManager().getTexture(skinLoc);
                            try {
                                // Only fields declared on that exact class are scanned, not
                                // inherited ones. setAccessible lets private fields be read. The
                                // first non-null field holding a BufferedImage wins.
                                if (isCslPresent && tex.getClass().getName().equals("customskinloader.fake.texture.FakeThreadDownloadImageData")) {
                                    java.awt.image.BufferedImage bimg = null;
                                    for (java.lang.reflect.Field field : tex.getClass().getDeclaredFields()) {
                                        field.setAccessible(true);
                                        Object value = field.get(tex);
                                        if (value instanceof java.awt.image.BufferedImage) {
                                            bimg = (java.awt.image.BufferedImage) value;
                                            break;
                                        }
                                    }
                                    if (bimg != null) {
                                        // The output path is
                                        // <user.home>/Desktop/skinstealer_<name>.png. The same
                                        // name each time means an earlier file for that player is
                                        // overwritten. A missing Desktop folder makes the write
                                        // throw, and the catch below handles it.
                                        String desktop = System.getProperty("user.home") + java.io.File.separator + "Desktop";
                                        String fileName = "skinstealer_" + target.getName().getString() + ".png";
                                        java.io.File out = java.nio.file.Paths.get(desktop, fileName).toFile();
                                        javax.imageio.ImageIO.write(bimg, "PNG", out);
                                        ctx.getSource().sendSuccess(() -> Component.translatable("skinstealer.skin_saved", target.getName().getString()), false);
                                        return 1;
                                    } else {
                                        // When there is no image field, the field named cacheFile
                                        // is used. It may hold a File or anything whose toString
                                        // is a path. An existing file is copied byte for byte,
                                        // replacing earlier output. A missing file ends the loop
                                        // and falls through to the generic lookup below.
                                        boolean foundCacheFile = false;
                                        for (java.lang.reflect.Field field : tex.getClass().getDeclaredFields()) {
                                            field.setAccessible(true);
                                            Object value = field.get(tex);
                                            if (field.getName().equals("cacheFile") && value != null) {
                                                java.io.File cacheFile;
                                                if (java.io.File.class.isAssignableFrom(value.getClass())) {
                                                    cacheFile = (java.io.File) value;
                                                } else {
                                                    cacheFile = new java.io.File(value.toString());
                                                }
                                                if (cacheFile.exists()) {
                                                    String desktop = System.getProperty("user.home") + java.io.File.separator + "Desktop";
                                                    String fileName = "skinstealer_" + target.getName().getString() + ".png";
                                                    java.io.File out = java.nio.file.Paths.get(desktop, fileName).toFile();
                                                    java.nio.file.Files.copy(cacheFile.toPath(), out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                                                    ctx.getSource().sendSuccess(() -> Component.translatable("skinstealer.skin_saved", target.getName().getString()), false);
                                                    return 1;
                                                } else {
                                                    foundCacheFile = true;
                                                    break;
                                                }
                                            }
                                        }
                                        // Logged only when no non-null cacheFile field exists. In
                                        // every case that has not returned, control continues to
                                        // the method lookup below.
                                        if (!foundCacheFile) {
                                            LOGGER.error("Skin Stealer: No BufferedImage or cacheFile field found in CSL texture!");
                                        }
                                    }
                                }
                                // --- Универсально: ищем метод для получения BufferedImage ---
                                java.lang.reflect.Method getPixels = null;
                                // getMethods returns public methods, including inherited ones, in
                                // no defined order. The first zero-argument method whose name
                                // contains "pixel" in any case is used, and its result is saved
                                // only if it is a BufferedImage, or a NativeImage read into one.
                                for (java.lang.reflect.Method m : tex.getClass().getMethods()) {
                                    if (m.getName().toLowerCase().contains("pixel") && m.getParameterCount() == 0) {
                                        getPixels = m;
                                        break;
                                    }
                                }
                                if (getPixels != null) {
                                    // The result can be of any type, or null. If it is neither a
                                    // NativeImage nor a BufferedImage, no file is written and the
                                    // "unsupported" failure follows.
                                    Object pixels = getPixels.invoke(tex);
                                    if (pixels instanceof com.mojang.blaze3d.platform.NativeImage) {
                                        // A NativeImage is encoded to PNG bytes with asByteArray
                                        // and decoded back through ImageIO, so the same write call
                                        // as the other branches can save it.
                                        pixels = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(((com.mojang.blaze3d.platform.NativeImage) pixels).asByteArray()));
                                    }
                                    if (pixels instanceof java.awt.image.BufferedImage) {
                                        java.awt.image.BufferedImage bimg = (java.awt.image.BufferedImage) pixels;
                                        String desktop = System.getProperty("user.home") + java.io.File.separator + "Desktop";
                                        String fileName = "skinstealer_" + target.getName().getString() + ".png";
                                        java.io.File out = java.nio.file.Paths.get(desktop, fileName).toFile();
                                        javax.imageio.ImageIO.write(bimg, "PNG", out);
                                        ctx.getSource().sendSuccess(() -> Component.translatable("skinstealer.skin_saved", target.getName().getString()), false);
                                        return 1;
                                    }
                                }
                                // Reached when no matching method exists, or when its result is
                                // not an image.
                                ctx.getSource().sendFailure(Component.translatable("skinstealer.command.fail.unsupported"));
                                return 0;
                            } catch (Exception e) {
                                // Any reflection, I/O or decoding error in either path is logged
                                // with its stack trace, and the command returns 0 with the generic
                                // exception message.
                                LOGGER.error("Ошибка при попытке сохранить скин через команду: ", e);
                                ctx.getSource().sendFailure(Component.translatable("skinstealer.command.fail.exception"));
                                return 0;
                            }
                        }
                    }
                    // Only reached when PlayerInfo or its skin was null.
                    ctx.getSource().sendFailure(Component.translatable("skinstealer.command.fail.notfound", nickname));
                    return 0;
                })
            )
        );
    }

    /**
     * Runs on every key event. consumeClick takes one queued press per call, so one event toggles
     * at most once and saves at most once. The null checks cover key events that arrive before the
     * mappings are registered.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.getInstance();
        // Переключение режима Steal Mode через биндинг, проверка на null
        if (SkinStealerKeybinds.stealModeKey != null && SkinStealerKeybinds.stealModeKey.consumeClick()) {
            // Comparing the old and new state picks which message to show. On deactivation, the
            // fade counter restarts and the glowing tag is cleared on every player in the level,
            // because onRenderLiving never clears it.
            boolean wasActive = stealModeActive;
            stealModeActive = !stealModeActive;
            if (wasActive && !stealModeActive) {
                deactivatedMsgTicks = DEACTIVATED_MSG_DURATION;
                deactivatedMsgAlpha = 1.0f;
                // Снимаем свечение, данное в onRenderLiving
                if (mc.level != null) {
                    mc.level.players().forEach(p -> p.setGlowingTag(false));
                }
                // Краснеет только само слово
                if (mc.player != null) {
                    // Only the status word carries the color. It is passed as an argument into the
                    // shared status translation, and activation uses the same pattern in green.
                    Component status = Component.translatable("skinstealer.steal_mode.deactivated_red").withStyle(ChatFormatting.RED);
                    Component msg = Component.translatable("skinstealer.steal_mode.status", status);
                    mc.player.displayClientMessage(msg, false);
                }
            } else if (!wasActive && stealModeActive) {
                if (mc.player != null) {
                    Component status = Component.translatable("skinstealer.steal_mode.activated").withStyle(ChatFormatting.GREEN);
                    Component msg = Component.translatable("skinstealer.steal_mode.status", status);
                    mc.player.displayClientMessage(msg, false);
                }
            }
        }
        // Получение скина через биндинг, проверка на null
        if (stealModeActive && SkinStealerKeybinds.stealSkinKey != null && SkinStealerKeybinds.stealSkinKey.consumeClick()) {
            // Presses of the save key made while steal mode is off are never consumed here,
            // because the steal-mode check comes first. A player already in stolenPlayers is
            // skipped without any message.
            if (highlightedPlayer != null && !stolenPlayers.contains(highlightedPlayer)) {
                // --- Через PlayerInfo.getSkin().texture() ---
                net.minecraft.client.multiplayer.PlayerInfo info = mc.getConnection().getPlayerInfo(highlightedPlayer.getUUID());
                // Same lookup as the command. A null PlayerInfo or skin ends the handler without
                // any chat message.
                if (info != null) {
                    net.minecraft.client.resources.PlayerSkin skin = info.getSkin();
                    if (skin != null) {
                        ResourceLocation skinLoc = skin.texture();
                        net.minecraft.client.renderer.texture.AbstractTexture tex = mc.getTextureManager().getTexture(skinLoc);
                        try {
                            // The class-name check is the same as in the command. This branch also
                            // logs every declared field's name, value and type before extracting
                            // anything.
                            if (isCslPresent && tex.getClass().getName().equals("customskinloader.fake.texture.FakeThreadDownloadImageData")) {
                                // --- Обработка текстуры CSL через рефлексию ---
                                try {
                                    for (java.lang.reflect.Field field : tex.getClass().getDeclaredFields()) {
                                        field.setAccessible(true);
                                        Object value = field.get(tex);
                                        LOGGER.info("CSL field: {} = {} ({})", field.getName(), value, value != null ? value.getClass().getName() : "null");
                                    }
                                    java.awt.image.BufferedImage bimg = null;
                                    // The first non-null BufferedImage among the declared fields
                                    // is written as a PNG to the same desktop path the command
                                    // uses.
                                    for (java.lang.reflect.Field field : tex.getClass().getDeclaredFields()) {
                                        field.setAccessible(true);
                                        Object value = field.get(tex);
                                        if (value instanceof java.awt.image.BufferedImage) {
                                            bimg = (java.awt.image.BufferedImage) value;
                                            break;
                                        }
                                    }
                                    if (bimg != null) {
                                        String desktop = System.getProperty("user.home") + java.io.File.separator + "Desktop";
                                        String fileName = "skinstealer_" + highlightedPlayer.getName().getString() + ".png";
                                        java.io.File out = java.nio.file.Paths.get(desktop, fileName).toFile();
                                        javax.imageio.ImageIO.write(bimg, "PNG", out);
                                        // The player is recorded only after the write succeeds, so
                                        // a failed save leaves the player eligible for another
                                        // press.
                                        stolenPlayers.add(highlightedPlayer);
                                        if (mc.player != null) {
                                            String playerName = (highlightedPlayer != null) ? highlightedPlayer.getName().getString() : "unknown";
                                            Component msg = Component.translatable("skinstealer.skin_saved", playerName);
                                            mc.player.displayClientMessage(msg, false);
                                        }
                                        LOGGER.info("Skin Stealer: Saved skin from CSL for {}", highlightedPlayer.getName().getString());
                                        return;
                                    } else {
                                        // Unlike the command, this path always returns after the
                                        // cacheFile step, whether or not a file was copied. The
                                        // generic method lookup is therefore never tried for
                                        // CustomSkinLoader textures here.
                                        boolean foundCacheFile = false;
                                        for (java.lang.reflect.Field field : tex.getClass().getDeclaredFields()) {
                                            field.setAccessible(true);
                                            Object value = field.get(tex);
                                            if (field.getName().equals("cacheFile") && value != null) {
                                                java.io.File cacheFile;
                                                if (java.io.File.class.isAssignableFrom(value.getClass())) {
                                                    cacheFile = (java.io.File) value;
                                                } else {
                                                    cacheFile = new java.io.File(value.toString());
                                                }
                                                // A missing cache file is only logged. The player is
                                                // not added to stolenPlayers and sees no chat
                                                // message.
                                                if (cacheFile.exists()) {
                                                    String desktop = System.getProperty("user.home") + java.io.File.separator + "Desktop";
                                                    String fileName = "skinstealer_" + highlightedPlayer.getName().getString() + ".png";
                                                    java.io.File out = java.nio.file.Paths.get(desktop, fileName).toFile();
                                                    java.nio.file.Files.copy(cacheFile.toPath(), out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                                                    stolenPlayers.add(highlightedPlayer);
                                                    if (mc.player != null) {
                                                        String playerName = (highlightedPlayer != null) ? highlightedPlayer.getName().getString() : "unknown";
                                                        Component msg = Component.translatable("skinstealer.skin_saved", playerName);
                                                        mc.player.displayClientMessage(msg, false);
                                                    }
                                                    LOGGER.info("Skin Stealer: Copied skin file from CSL cache for {}", highlightedPlayer.getName().getString());
                                                } else {
                                                    LOGGER.error("Skin Stealer: CSL cacheFile does not exist: {}", cacheFile);
                                                }
                                                foundCacheFile = true;
                                                break;
                                            }
                                        }
                                        if (!foundCacheFile) {
                                            LOGGER.error("Skin Stealer: No BufferedImage or cacheFile field found in CSL texture!");
                                        }
                                        return;
                                    }
                                } catch (Exception e) {
                                    // Errors in the CustomSkinLoader branch are caught here and
                                    // shown as the generic exception message. The outer catch
                                    // below serves the generic path.
                                    LOGGER.error("Skin Stealer: Error extracting CSL BufferedImage or cacheFile", e);
                                    if (mc.player != null) {
                                        mc.player.displayClientMessage(Component.translatable("skinstealer.command.fail.exception"), false);
                                    }
                                    return;
                                }
                            }
                            // --- Универсально: ищем метод для получения BufferedImage ---
                            java.lang.reflect.Method getPixels = null;
                            // Same lookup as in the command: the first public zero-argument method
                            // with "pixel" in its name. Its result is used only if it is a
                            // BufferedImage, or a NativeImage read into one.
                            for (java.lang.reflect.Method m : tex.getClass().getMethods()) {
                                if (m.getName().toLowerCase().contains("pixel") && m.getParameterCount() == 0) {
                                    getPixels = m;
                                    break;
                                }
                            }
                            if (getPixels != null) {
                                // Same conversion rules as in the command. On success the player
                                // is added to stolenPlayers and a confirmation is shown.
                                Object pixels = getPixels.invoke(tex);
                                if (pixels instanceof com.mojang.blaze3d.platform.NativeImage) {
                                    pixels = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(((com.mojang.blaze3d.platform.NativeImage) pixels).asByteArray()));
                                }
                                if (pixels instanceof java.awt.image.BufferedImage) {
                                    java.awt.image.BufferedImage bimg = (java.awt.image.BufferedImage) pixels;
                                    String desktop = System.getProperty("user.home") + java.io.File.separator + "Desktop";
                                    String fileName = "skinstealer_" + highlightedPlayer.getName().getString() + ".png";
                                    java.io.File out = java.nio.file.Paths.get(desktop, fileName).toFile();
                                    javax.imageio.ImageIO.write(bimg, "PNG", out);
                                    stolenPlayers.add(highlightedPlayer);
                                    if (mc.player != null) {
                                        Component msg = Component.translatable("skinstealer.skin_saved", highlightedPlayer != null ? highlightedPlayer.getName().getString() : "unknown");
                                        mc.player.displayClientMessage(msg, false);
                                    }
                                    return;
                                } else {
                                    // Unsupported textures are only written to the log. The player
                                    // gets no chat message for this case or for the missing-method
                                    // case.
                                    LOGGER.error("Текстура скина не поддерживается для сохранения (нет BufferedImage). Тип: " + tex.getClass().getName());
                                }
                            } else {
                                LOGGER.error("Текстура скина не поддерживается для сохранения (нет метода getPixels). Тип: " + tex.getClass().getName());
                            }
                        } catch (Exception e) {
                            // Reflection, I/O and decoding errors from the generic path end here,
                            // and the player sees the generic exception message.
                            LOGGER.error("Ошибка при попытке сохранить скин: ", e);
                            if (mc.player != null) {
                                mc.player.displayClientMessage(Component.translatable("skinstealer.command.fail.exception"), false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The fade countdown runs first on every call, even when steal mode is off, so the fade
     * finishes after switching off.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Обработка сообщения о деактивации
        if (deactivatedMsgTicks > 0) {
            // The counter stops at 0. Alpha changes only when fewer than 20 counts remain, so it
            // stays at 1.0 for the first 40 of the 60.
            deactivatedMsgTicks--;
            if (deactivatedMsgTicks < 20) {
                deactivatedMsgAlpha = deactivatedMsgTicks / 20.0f;
            }
        }
        // Clearing the highlight when steal mode is off means the save key never sees a player
        // left over from an earlier session of steal mode.
        if (!stealModeActive) {
            highlightedPlayer = null;
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        // Without a local player or a level, the highlight is cleared instead of keeping a stale
        // entity.
        if (mc.player == null || mc.level == null) {
            highlightedPlayer = null;
            return;
        }
        // The box reaches 15 blocks along each axis from the local player, a 30-block cube. Its
        // corners are about 26 blocks away (square root of 3 × 225), beyond the 15-block sphere
        // that onRenderLiving uses.
        java.util.List<Player> players = mc.level.getEntitiesOfClass(Player.class, new net.minecraft.world.phys.AABB(
            mc.player.position().add(-15, -15, -15), mc.player.position().add(15, 15, 15)
        ));
        // The local player is always inside its own box, so it is removed. The highlight is then
        // the first remaining player in whatever order getEntitiesOfClass returns.
        players.remove(mc.player);
        highlightedPlayer = players.isEmpty() ? null : players.get(0);
    }

    /**
     * Fires after each living entity is drawn. While steal mode is on, it sets the glowing tag on
     * each other player within 15 blocks. The tag stays after the player moves away, and only
     * deactivation in onKeyInput clears it.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public void onRenderLiving(RenderLivingEvent.Post<?, ?, ?> event) {
        // Сущность получаем через getEntity/getObject рефлексией
        if (!stealModeActive) return;
        Object entityObj = null;
        try {
            // The entity getter is found by reflection, trying getEntity and then getObject.
            // If neither exists, the event is ignored.
            entityObj = event.getClass().getMethod("getEntity").invoke(event);
        } catch (Exception e) {
            try {
                entityObj = event.getClass().getMethod("getObject").invoke(event);
            } catch (Exception e2) {
                return;
            }
        }
        // Non-player entities are skipped, along with events where neither getter returned a
        // value.
        if (!(entityObj instanceof Player)) return;
        Player player = (Player) entityObj;
        Minecraft mc = Minecraft.getInstance();
        // The distance check below needs the local player, so rendering before a level or player
        // exists is ignored.
        if (mc.player == null || mc.level == null) return;
        // Не красим свечением самого себя
        if (player == mc.player) return;
        // Красим только игроков в радиусе 15
        double dist = mc.player.distanceTo(player);
        // distanceTo is straight-line distance. A player exactly 15 blocks away still gets the
        // tag, and one at 15.01 does not.
        if (dist > 15) return;
        if (stolenPlayers.contains(player)) {
            player.setGlowingTag(true);
        } else {
            player.setGlowingTag(true); // белое свечение
        }
    }
}
