// Stand-in for Minecraft's Sheep: wool colour and shearing kept in synched data and saved.
package net.minecraft.world.entity.animal.sheep;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Sheep extends LivingEntity {
    private static final EntityDataAccessor<Byte> DATA_WOOL_ID = SynchedEntityData.defineId(Sheep.class, EntityDataSerializers.BYTE);

    public Sheep(Level level) {
        super(level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_WOOL_ID, (byte) 0);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Only Sheared is saved here, whereas the game's sheep also saves its wool colour, held in
        // the low four bits of this byte.
        tag.putBoolean("Sheared", isSheared());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        setSheared(tag.getBoolean("Sheared"));
    }

    public boolean isSheared() { return (entityData.get(DATA_WOOL_ID) & 16) != 0; }

    public void setSheared(boolean sheared) {
        byte wool = entityData.get(DATA_WOOL_ID);
        entityData.set(DATA_WOOL_ID, (byte) (sheared ? wool | 16 : wool & ~16));
    }
}
