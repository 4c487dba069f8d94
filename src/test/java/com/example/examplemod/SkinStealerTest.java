/*
 * Drives the mod through the Main client by feeding it the lines a user would type ("world",
 * "join", "key", "tick", "/steal"), then checks two things: the lines printed to System.out, and
 * the PNG files written to the Desktop folder of a temporary home. Each test gets a fresh
 * temporary home, a fresh 64x64 skin file and a fresh Main, which loads the mod again on new event
 * buses and a new client, so no key state or players carry over between tests.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays the mod's jobs through the stand-in start, as a user would type them. */
class SkinStealerTest {
    @TempDir
    Path home;
    private Path desktop;
    private Path png;
    private final BufferedImage skin = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Main client;

    @BeforeEach
    void start() throws Exception {
        // Points user.home at the temporary folder, because the tests look for saved skins in that
        // folder's Desktop.
        System.setProperty("user.home", home.toString());
        desktop = Files.createDirectory(home.resolve("Desktop"));
        // One opaque pixel and one pixel with alpha below full, so the pixel comparison also
        // catches a save that drops transparency.
        skin.setRGB(3, 5, 0xFF336699);
        skin.setRGB(60, 1, 0x80FF0000);
        png = home.resolve("skin.png");
        ImageIO.write(skin, "PNG", png.toFile());
        // Autoflush, so every println is already in the buffer when play reads it; stop puts the
        // real stream back.
        System.setOut(new PrintStream(out, true));
        client = new Main();
    }

    @AfterEach
    void stop() {
        System.setOut(stdout);
    }

    /** Plays the lines and returns every line printed so far. */
    private List<String> play(String... lines) throws Exception {
        for (String line : lines) {
            client.run(line);
        }
        // Returns everything printed since start, so a second play in the same test still sees the
        // lines from the first.
        return out.toString().lines().toList();
    }

    private void assertSavedPixels(String name) throws Exception {
        BufferedImage saved = ImageIO.read(desktop.resolve("skinstealer_" + name + ".png").toFile());
        // Compares all 4096 ARGB values of the original skin with those of the saved file, row by
        // row with a scan width of 64.
        assertArrayEquals(skin.getRGB(0, 0, 64, 64, null, 0, 64), saved.getRGB(0, 0, 64, 64, null, 0, 64));
    }

    @Test
    void loadsWithBothKeys() {
        assertEquals(List.of(SkinStealerKeybinds.stealModeKey, SkinStealerKeybinds.stealSkinKey), client.keyMappings);
    }

    @Test
    void stealModeKeyTurnsTheModeOnAndOff() throws Exception {
        assertEquals(List.of("Steal mode: on", "Steal mode: off"), play("world Alice", "key 345", "key 345"));
    }

    @Test
    void skinKeySavesTheHighlightedPlayerOnce() throws Exception {
        play("world Alice", "join Bob 3 0 0 " + png, "key 345", "tick", "key 346");
        assertSavedPixels("Bob");
        Files.delete(desktop.resolve("skinstealer_Bob.png"));
        // The list is the same as after the first play, and the deleted file is not written again,
        // so a second press of the skin key prints and saves nothing.
        assertEquals(List.of("Steal mode: on", "Bob glows", "Skin of Bob saved to the Desktop"), play("key 346"));
        assertFalse(Files.exists(desktop.resolve("skinstealer_Bob.png")));
    }

    @Test
    void onlyPlayersWithinFifteenBlocksGlow() throws Exception {
        // Carl is inside the highlight box but 15.6 blocks away.
        assertEquals(List.of("Steal mode: on", "Bob glows"), play("world Alice", "join Bob 3 4 0", "join Carl 10 12 0", "key 345", "tick"));
    }

    @Test
    void stealCommandSavesByNameInAnyCase() throws Exception {
        // Bob stands 30 blocks away, so the command works by name alone, without the distance
        // limit or steal mode.
        assertEquals(List.of("Skin of Bob saved to the Desktop"), play("world Alice", "join Bob 30 0 0 " + png, "/steal bOB"));
        assertSavedPixels("Bob");
    }

    @Test
    void customSkinLoaderTexturesAreSavedFromTheImageAndFromTheCacheFile() throws Exception {
        // Bob's texture holds the image and is saved from its pixels; Carl's holds only the cached
        // file, which must come out byte for byte the same.
        play("world Alice", "join Bob 3 0 0 " + png + " csl", "join Carl 40 0 0 " + png + " cslcache", "key 345", "tick", "key 346", "/steal Carl");
        assertSavedPixels("Bob");
        assertArrayEquals(Files.readAllBytes(png), Files.readAllBytes(desktop.resolve("skinstealer_Carl.png")));
    }

    @Test
    void stealCommandReportsNoLevelAndUnknownNames() throws Exception {
        assertEquals(List.of("No world is loaded", "Player Nobody not found"), play("/steal Bob", "world Alice", "/steal Nobody"));
    }

    @Test
    void stealCommandFailuresAreNotReportedAsNotFound() throws Exception {
        play("world Alice", "join Bob 3 0 0", "join Carl 4 0 0 " + png);
        Files.delete(desktop);
        // Bob joined without a PNG, so his texture has no pixels to read; Carl's save fails only
        // because the Desktop folder is gone.
        assertEquals(List.of("This skin texture cannot be saved", "Could not save the skin, see the log"), play("/steal Bob", "/steal Carl"));
    }
}
