/*
 * Carries per-thread render context through banner drawing. set installs the block entity's glow
 * access, current reads it back during the draw, and clear removes it afterwards. Separately,
 * resetLayerCounter must run before a draw so that nextLayerIndex hands out 0, 1, 2 in layer
 * order. Both values live in ThreadLocals, so renders on different threads never see each other's
 * state.
 */
package com.zalmemex.util;

import com.zalmemex.api.GlowingBannerAccess;

/**
 * Per-thread current-{@link GlowingBannerAccess} context for banner rendering, plus a per-render
 * layer counter ({@link #resetLayerCounter resetLayerCounter} then
 * {@link #nextLayerIndex nextLayerIndex}) for telling the drawn pattern layers apart.
 */
public final class GlowRenderState {

    private static final ThreadLocal<GlowingBannerAccess> CURRENT = new ThreadLocal<>();
    /**
     * The count is held as a one-element array so nextLayerIndex can advance it in place without
     * calling set again.
     */
    private static final ThreadLocal<int[]> LAYER_COUNTER = new ThreadLocal<>();

    private GlowRenderState() {}

    /** Installs the access for the upcoming banner render. A no-op if the object is not a {@link GlowingBannerAccess}. */
    public static void set(Object blockEntity) {
        // An object that does not match leaves any earlier access installed rather than clearing
        // it.
        if (blockEntity instanceof GlowingBannerAccess access) {
            CURRENT.set(access);
        }
    }

    public static void clear() {
        // Only the access is removed, and the layer counter keeps its value until the next reset.
        CURRENT.remove();
    }

    /** The access for the banner currently being rendered, or {@code null} if none is set. */
    public static GlowingBannerAccess current() {
        return CURRENT.get();
    }

    /** Resets the per-render layer index to 0. */
    public static void resetLayerCounter() {
        LAYER_COUNTER.set(new int[]{0});
    }

    /** Returns and advances the per-render layer index; 0 if the counter was never reset on this thread. */
    public static int nextLayerIndex() {
        int[] counter = LAYER_COUNTER.get();
        if (counter == null) return 0;
        return counter[0]++;
    }
}
