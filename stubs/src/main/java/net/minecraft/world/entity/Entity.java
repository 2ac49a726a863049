// Stand-in for Minecraft's Entity: level, position, synched data, the Glowing tag and save/load,
// with the data attachments NeoForge adds to every entity.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Entity {
    private final Level level;
    protected final SynchedEntityData entityData;
    private double x;
    private double y;
    private double z;
    private boolean glowingTag;
    private final AttachmentHolder attachments = new AttachmentHolder();

    protected Entity(Level level) {
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    public Level level() { return level; }

    public SynchedEntityData getEntityData() { return entityData; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    /**
     * Always a fixed 0.6 by 1.8 box on the position here, whereas the game sizes the box from the
     * entity type's dimensions.
     */
    public AABB getBoundingBox() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    public void setGlowingTag(boolean glowing) { this.glowingTag = glowing; }

    public boolean hasGlowingTag() { return glowingTag; }

    public <T> T getData(AttachmentType<T> type) { return attachments.getData(type); }

    public <T> T setData(AttachmentType<T> type, T value) { return attachments.setData(type, value); }

    /** What a player's right click does to this entity when no hook took it first. */
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    protected void addAdditionalSaveData(CompoundTag tag) {}

    protected void readAdditionalSaveData(CompoundTag tag) {}

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Written even when false, whereas the game writes Glowing only when it is set, along with
        // position, motion, rotation and UUID, which this stub does not save.
        tag.putBoolean("Glowing", glowingTag);
        addAdditionalSaveData(tag);
        attachments.save(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        glowingTag = tag.getBoolean("Glowing");
        readAdditionalSaveData(tag);
        attachments.load(tag);
    }
}
