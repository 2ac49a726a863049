// Stand-in for NeoForge's data attachments on an entity: a value per attachment type (its default
// until set), saved under "neoforge:attachments" through each type's codec.
package net.neoforged.neoforge.attachment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Keeps one value per attachment type, creating and storing the default on first read, and writes
 * the values with a codec under one compound keyed by type name.
 */
public final class AttachmentHolder {
    private final Map<AttachmentType<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) { return (T) values.computeIfAbsent(type, t -> type.defaultValue()); }

    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T value) { return (T) values.put(type, value); }

    @SuppressWarnings("unchecked")
    public void save(CompoundTag tag) {
        CompoundTag saved = new CompoundTag();
        values.forEach((type, value) -> {
            if (type.codec() == null) return;
            JsonObject json = new JsonObject();
            ((AttachmentType<Object>) type).codec().encode(value, json);
            CompoundTag fields = new CompoundTag();
            for (Map.Entry<String, JsonElement> field : json.entrySet()) {
                // Unlike NeoForge, which writes through the codec straight to NBT, each encoded
                // field here must be a JSON primitive, and numbers are stored as ints, so 1.5
                // loads back as 1.
                JsonPrimitive primitive = field.getValue().getAsJsonPrimitive();
                if (primitive.isBoolean()) fields.putBoolean(field.getKey(), primitive.getAsBoolean());
                else if (primitive.isNumber()) fields.putInt(field.getKey(), primitive.getAsInt());
                else fields.putString(field.getKey(), primitive.getAsString());
            }
            saved.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), fields);
        });
        if (!saved.isEmpty()) tag.put("neoforge:attachments", saved);
    }

    @SuppressWarnings("unchecked")
    public void load(CompoundTag tag) {
        CompoundTag saved = tag.getCompound("neoforge:attachments");
        for (String key : saved.getAllKeys()) {
            AttachmentType<Object> type = (AttachmentType<Object>) NeoForgeRegistries.ATTACHMENT_TYPES.getValue(Identifier.parse(key));
            if (type == null || type.codec() == null) continue;
            CompoundTag fields = saved.getCompound(key);
            JsonObject json = new JsonObject();
            for (String field : fields.getAllKeys()) {
                json.add(field, fields.contains(field, 1) ? new JsonPrimitive(fields.getBoolean(field))
                        : fields.contains(field, 3) ? new JsonPrimitive(fields.getInt(field)) : new JsonPrimitive(fields.getString(field)));
            }
            values.put(type, type.codec().decode(json));
        }
    }
}
