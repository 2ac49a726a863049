// Stand-in for Minecraft's CompoundTag: named values with the game's type ids (1 byte, 3 int,
// 4 long, 8 string, 10 compound).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {
    /**
     * Keys keep insertion order here, so getAllKeys and toString follow put order, while the
     * game's CompoundTag keeps its values in a hash map with no such order.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putBoolean(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public void put(String key, CompoundTag value) { values.put(key, value); }

    public boolean getBoolean(String key) { return values.get(key) instanceof Number n && n.byteValue() != 0; }
    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public long getLong(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    public boolean contains(String key) { return values.containsKey(key); }

    public boolean contains(String key, int type) { return values.containsKey(key) && typeOf(values.get(key)) == type; }

    private static int typeOf(Object value) {
        if (value instanceof Byte) return 1;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof String) return 8;
        return 10;
    }

    public void remove(String key) { values.remove(key); }

    public Set<String> getAllKeys() { return values.keySet(); }

    public boolean isEmpty() { return values.isEmpty(); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof CompoundTag t ? t.copy() : v));
        return copy;
    }

    /** Puts the other tag's values over this one's, merging the compounds both hold. */
    public CompoundTag merge(CompoundTag other) {
        other.values.forEach((k, v) -> {
            if (v instanceof CompoundTag t && values.get(k) instanceof CompoundTag own) own.merge(t);
            else values.put(k, v instanceof CompoundTag t ? t.copy() : v);
        });
        return this;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() { return values.toString(); }
}
