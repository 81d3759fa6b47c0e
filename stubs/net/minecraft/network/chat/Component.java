// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** A translatable text (an interface in the game); LANGUAGE is filled from assets/<ns>/lang/en_us.json. */
public record Component(String key, List<Object> args) {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component m_237115_(String key) { return new Component(key, List.of()); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, List.of(args)); }
    public String getString() {
        return String.format(Locale.ROOT, LANGUAGE.getOrDefault(key, key), args.stream().map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }
}
