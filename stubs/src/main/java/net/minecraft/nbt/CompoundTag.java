// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void putInt(String key, int value) { tags.put(key, value); }

    public int getInt(String key) { return tags.get(key) instanceof Integer value ? value : 0; }

    public void putBoolean(String key, boolean value) { tags.put(key, value); }

    /**
     * Here a key that holds an int reads as false, but Minecraft reads boolean keys from any
     * numeric tag.
     */
    public boolean getBoolean(String key) { return tags.get(key) instanceof Boolean value && value; }
}
