// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Getters read only values of their own type, unlike the game, which converts between numeric
 * tags.
 */
public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void m_128356_(String key, long value) { tags.put(key, value); }
    public long m_128454_(String key) { return tags.get(key) instanceof Long l ? l : 0L; }
    public void m_128379_(String key, boolean value) { tags.put(key, value); }
    public boolean m_128471_(String key) { return tags.get(key) instanceof Boolean b && b; }
    public void m_128347_(String key, double value) { tags.put(key, value); }
    public double m_128459_(String key) { return tags.get(key) instanceof Double d ? d : 0D; }
    public void m_128365_(String key, CompoundTag value) { tags.put(key, value); }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
}
