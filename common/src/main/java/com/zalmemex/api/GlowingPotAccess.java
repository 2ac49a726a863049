package com.zalmemex.api;

/**
 * Duck-typed API for a decorated pot's glowing sides: bit 1 front, 2 back, 4 left, 8 right.
 */
public interface GlowingPotAccess {

    int glowUp$getGlowingPotSides();

    void glowUp$setGlowingPotSides(int sidesBitmask);

    default boolean glowUp$isSideGlowing(int sideBit) {
        return (glowUp$getGlowingPotSides() & sideBit) != 0;
    }
}
