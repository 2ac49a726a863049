/*
 * Temporary light block entity that records an absolute game-time expiry, persists it, and turns
 * it into a pending scheduled tick or an immediate block removal. Callers set the expiry with
 * setExpiryFromNow, or restore it from saved data, and then call reschedule with a ServerLevel. An
 * expiry of -1 means none is set, and -2 means data loaded from the older TicksRemaining form.
 * That -2 stays pending until ensureExpiryInitialized swaps it for now plus a fallback duration.
 * Both negative markers make reschedule a no-op, so ensureExpiryInitialized has to run before
 * reschedule for converted data.
 */
package com.zalmemex.blockentity;

import com.zalmemex.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stores an expiry timestamp (gameTime) after which the temporary light is removed.
 */
public class TemporaryLightBlockEntity extends BlockEntity {

    // Type set explicitly after registration; falls back to the registry holder
    private static BlockEntityType<TemporaryLightBlockEntity> TYPE;

    /**
     * Besides -1, loadAdditional can also set -2 here, so any negative value means there is no
     * usable expiry yet.
     */
    private long expiresAtGameTime = -1L; // -1 = not set

    /**
     * The type comes from getBlockEntityType, so a type passed to setType before construction
     * takes priority over the registry holder.
     */
    public TemporaryLightBlockEntity(BlockPos pos, BlockState state) {
        super(getBlockEntityType(), pos, state);
    }

    /**
     * Uses the registry holder only while setType has not been given a non-null type.
     */
    private static BlockEntityType<TemporaryLightBlockEntity> getBlockEntityType() {
        if (TYPE != null) return TYPE;
        return ModBlockEntities.TEMPORARY_LIGHT_BLOCK_ENTITY.get();
    }

    public static void setType(BlockEntityType<TemporaryLightBlockEntity> t) {
        TYPE = t;
    }

    /**
     * A negative duration is clamped to zero, so the block expires at once: now 1000 with duration
     * 200 gives 1200, and now 1000 with -50 gives 1000.
     */
    public void setExpiryFromNow(long nowGameTime, int durationTicks) {
        this.expiresAtGameTime = nowGameTime + Math.max(0, durationTicks);
    }

    public long getExpiresAtGameTime() {
        return expiresAtGameTime;
    }

    @Override
    public void setLevel(Level level) {
        super.setLevel(level);
        // Only server levels schedule ticks; on the client the expiry is kept but nothing else
        // happens.
        if (level instanceof ServerLevel serverLevel) {
            reschedule(serverLevel);
        }
    }

    /**
     * Ensure a pending scheduled tick at the computed expiry time. If already expired,
     * remove the block immediately; otherwise schedule one tick (clamped).
     */
    public void reschedule(ServerLevel level) {
        // Returns for both -1 and the pending -2, so nothing is scheduled until a real expiry
        // exists.
        if (expiresAtGameTime < 0) return;
        long now = level.getGameTime();
        long remaining = expiresAtGameTime - now;
        // A deadline that is already reached or passed, such as one that elapsed while the chunk
        // was unloaded, removes the block now instead of scheduling a tick.
        if (remaining <= 0) {
            level.removeBlock(getBlockPos(), false);
            return;
        }
        // scheduleTick takes an int delay, so a remaining time above Integer.MAX_VALUE is capped
        // rather than wrapped to a negative number.
        int delay = (int) Math.min(Integer.MAX_VALUE, remaining);
        level.scheduleTick(getBlockPos(), getBlockState().getBlock(), delay);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Negative markers are never written, so a block still pending -2 conversion saves no
        // expiry at all.
        if (expiresAtGameTime >= 0) {
            tag.putLong("ExpiresAt", expiresAtGameTime);
        }
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // ExpiresAt takes precedence, and TicksRemaining is read only when ExpiresAt is absent.
        if (tag.contains("ExpiresAt")) {
            expiresAtGameTime = tag.getLong("ExpiresAt");
        } else if (tag.contains("TicksRemaining")) {
            int old = tag.getInt("TicksRemaining");
            // The old count is only checked for being positive and is not kept; a zero or negative
            // count leaves the expiry unchanged.
            if (old > 0) {
                // Defer absolute computation until we have a ServerLevel context.
                expiresAtGameTime = -2L; // sentinel meaning pending conversion
            }
        }
    }

    /**
     * Converts sentinel pending states to absolute expiry once we have a level.
     */
    public void ensureExpiryInitialized(ServerLevel level, int fallbackDurationTicks) {
        // Only the -2 marker is converted; -1 and real expiries are left alone, so calling this
        // more than once is harmless.
        if (expiresAtGameTime == -2L) {
            expiresAtGameTime = level.getGameTime() + Math.max(0, fallbackDurationTicks);
        }
    }
}
