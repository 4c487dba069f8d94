// Stand-in for Minecraft's chat text: plain or translatable, resolved through the loaded language.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Component {
    /** The en_us language file, filled by the start. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /** The text as shown, without colours; a missing key shows as the key itself. */
    public String getString() {
        if (args == null) {
            return text;
        }
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // Uses String.format, so a translation may use any Java specifier, while the game accepts
        // only %s, %n$s and %%.
        return String.format(LANGUAGE.getOrDefault(text, text), shown);
    }

    /** Colours are not shown by the stand-in client. */
    public Component withStyle(ChatFormatting style) {
        return this;
    }
}
