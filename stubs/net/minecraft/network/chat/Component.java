// Stand-in for the host's Component: literal or translated text with a colour; translations come
// from the language the host loaded.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.ChatFormatting;

public class Component {
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String text;
    private final boolean translate;
    private ChatFormatting style;

    private Component(String text, boolean translate) {
        this.text = text;
        this.translate = translate;
    }

    public static Component literal(String text) { return new Component(text, false); }

    public static Component translatable(String key) { return new Component(key, true); }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public String getString() { return translate ? LANGUAGE.getOrDefault(text, text) : text; }
}
