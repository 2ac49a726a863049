package com.zalmemex.fabric.mixin;

import com.zalmemex.api.GlowInkSheepAccess;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.sheep.Sheep;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fabric implementation for Sheep entities.
 * Handles glow_ink sheep logic - syncing, NBT, and API.
 * 
 * On Fabric, this mixin implements the GlowInkSheepAccess interface
 * which provides the actual implementation of glowUp$* methods.
 */
@SuppressWarnings("unused") // handler methods & fields are invoked reflectively by Mixin
@Mixin(Sheep.class)
public abstract class FabricSheepMixin implements GlowInkSheepAccess {

    /**
     * Static so the id is allocated once for Sheep; synched entity data carries it to clients that
     * track the sheep.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> GLOWUP_GLOW_INKED =
            SynchedEntityData.defineId(Sheep.class, EntityDataSerializers.BOOLEAN);

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void glowUp$defineData(SynchedEntityData.Builder builder, CallbackInfo ci) {
        // Must be defined here or get and set on this accessor fail; new sheep start without glow
        // ink.
        builder.define(GLOWUP_GLOW_INKED, false);
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void glowUp$saveGlowInked(CompoundTag output, CallbackInfo ci) {
        // Key must match the one read in glowUp$loadGlowInked.
        output.putBoolean("GlowUp_GlowInkedSheep", this.glowUp$isGlowInked());
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void glowUp$loadGlowInked(CompoundTag input, CallbackInfo ci) {
        // Saves without this key load as not glow-inked.
        this.glowUp$setGlowInked(input.getBoolean("GlowUp_GlowInkedSheep"));
    }

    // API-facing methods from GlowInkSheepAccess interface
    @Override
    public boolean glowUp$isGlowInked() {
        // Reads the synched value, so this works on both the client and the server.
        return ((Sheep) (Object) this).getEntityData().get(GLOWUP_GLOW_INKED);
    }

    @Override
    public void glowUp$setGlowInked(boolean glowInked) {
        ((Sheep) (Object) this).getEntityData().set(GLOWUP_GLOW_INKED, glowInked);
    }
}
