package com.zalmemex.api;

/**
 * Duck-typed API for a sheep's glow ink state, implemented by each loader's sheep mixin.
 */
public interface GlowInkSheepAccess {

    boolean glowUp$isGlowInked();

    void glowUp$setGlowInked(boolean glowInked);
}
