package com.zalmemex.blockentity;

import com.zalmemex.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Light block entity that removes its own block once an absolute game time passes. An expiry of -1
 * means none is set, and -2 marks a legacy save awaiting conversion.
 */
public class TemporaryLightBlockEntity extends BlockEntity {

    /**
     * Explicitly assigned type; falls back to the ModBlockEntities registration when unset.
     */
    private static BlockEntityType<TemporaryLightBlockEntity> TYPE;

    /** Absolute game time (serverLevel.getGameTime()) when this light should expire. */
    private long expiresAtGameTime = -1L;

    public TemporaryLightBlockEntity(BlockPos pos, BlockState state) {
        // The type comes from setType when one was given, otherwise from the ModBlockEntities
        // registration.
        super(getBlockEntityType(), pos, state);
        this.expiresAtGameTime = -1L;
    }

    /* TYPE plumbing */

    private static BlockEntityType<TemporaryLightBlockEntity> getBlockEntityType() {
        if (TYPE != null) return TYPE;
        return ModBlockEntities.TEMPORARY_LIGHT_BLOCK_ENTITY.get();
    }

    /**
     * Applies to every instance constructed afterwards, replacing the registry lookup.
     */
    public static void setType(BlockEntityType<TemporaryLightBlockEntity> type) {
        TYPE = type;
    }

    /* Public API used by blocks */

    /**
     * Initialize or overwrite the expiry to be exactly durationTicks from 'nowGameTime'.
     * Negative durations are treated as zero.
     */
    public void setExpiryFromNow(long nowGameTime, int durationTicks) {
        // Example: now 1000 and duration 200 give 1200. A duration of -5 gives 1000, so the next
        // reschedule removes the block.
        this.expiresAtGameTime = nowGameTime + Math.max(0, durationTicks);
    }

    /** Absolute game time when this light expires (negative if unset). */
    public long getExpiresAtGameTime() {
        return expiresAtGameTime;
    }

    /* Scheduling on load/rehost */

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
     * Reschedule (or self-expire) based on current game time.
     * Does nothing while no expiry is set.
     */
    public void reschedule(ServerLevel level) {
        // This returns for both -1 and the -2 legacy marker, so legacy entries wait for
        // ensureExpiryInitialized.
        if (this.expiresAtGameTime < 0L) return;

        long now = level.getGameTime();
        long remain = this.expiresAtGameTime - now;

        // Example: expiry 1200 at time 1250 gives remain -50, and the block is removed at once.
        if (remain <= 0L) {
            level.removeBlock(this.worldPosition, false);
            return;
        }

        // scheduleTick takes an int delay, so a longer remaining time is capped at
        // Integer.MAX_VALUE ticks.
        int delay = (int) Math.min(Integer.MAX_VALUE, remain);
        level.scheduleTick(this.worldPosition, this.getBlockState().getBlock(), delay);
    }

    /* NBT I/O */
    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);

        // Absolute game-time persistence
        if (this.expiresAtGameTime >= 0L) {
            // Negative values, including the -2 marker, are never written.
            output.putLong("ExpiresAt", this.expiresAtGameTime);
        }
    }

    @Override
    public void loadAdditional(ValueInput input) {
        super.loadAdditional(input);

        long maybeAbs = input.getLongOr("ExpiresAt", Long.MIN_VALUE);
        // Long.MIN_VALUE stands for a missing key; any stored value, even a negative one, is taken
        // as-is.
        if (maybeAbs != Long.MIN_VALUE) {
            this.expiresAtGameTime = maybeAbs;
        } else {
            // Legacy saves only store TicksRemaining; mark them for conversion
            // by ensureExpiryInitialized(ServerLevel, int).
            int legacyTicks = input.getIntOr("TicksRemaining", 0);
            // Only whether TicksRemaining is positive matters, not its value; zero or absent
            // leaves the expiry at -1.
            if (legacyTicks > 0) {
                this.expiresAtGameTime = -2; // sentinel meaning "needs expiry initialization"
            }
        }
    }

    /**
     * Helper for converting legacy saves lacking ExpiresAt:
     * sets the expiry to fallbackDurationTicks from the level's current game time.
     */
    public void ensureExpiryInitialized(ServerLevel level, int fallbackDurationTicks) {
        if (this.expiresAtGameTime == -2L) { // sentinel from loadAdditional
            // This only acts on the -2 marker, and a negative fallback counts as zero.
            this.expiresAtGameTime = level.getGameTime() + Math.max(0, fallbackDurationTicks);
        }
    }

}
