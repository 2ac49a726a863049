package com.zalmemex.api;

/**
 * Duck-typed API for accessing glowing banner state.
 */
public interface GlowingBannerAccess {

    /**
     * Checks if the banner's base color is glowing.
     */
    boolean glowUp$isBaseGlowing();

    /**
     * Checks if a specific pattern layer is glowing.
     * @param patternIndex zero-based index of the pattern layer
     */
    boolean glowUp$isPatternGlowing(int patternIndex);

    /**
     * Gets the raw glow mask bitfield.
     */
    int glowUp$getGlowMask();

    /**
     * Sets the glow mask bitfield.
     */
    void glowUp$setGlowMask(int mask);
}
