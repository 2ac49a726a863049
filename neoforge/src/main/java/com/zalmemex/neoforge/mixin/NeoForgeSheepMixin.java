/*
 * Implements GlowInkSheepAccess on Sheep by reading and writing the GLOW_INKED_SHEEP attachment,
 * so the flag inherits that attachment's false default, saving and syncing.
 */
package com.zalmemex.neoforge.mixin;

import com.zalmemex.api.GlowInkSheepAccess;
import com.zalmemex.neoforge.ModAttachments;

import net.minecraft.world.entity.animal.sheep.Sheep;

import org.spongepowered.asm.mixin.Mixin;

// Stores the sheep's glow-ink flag in a NeoForge data attachment.
@Mixin(Sheep.class)
public abstract class NeoForgeSheepMixin implements GlowInkSheepAccess {

    @Override
    public boolean glowUp$isGlowInked() {
        // The cast through Object lets the mixin reach Sheep's attachment methods; an unset
        // attachment yields false.
        return ((Sheep) (Object) this).getData(ModAttachments.GLOW_INKED_SHEEP.get());
    }

    @Override
    public void glowUp$setGlowInked(final boolean glowInked) {
        ((Sheep) (Object) this).setData(ModAttachments.GLOW_INKED_SHEEP.get(), glowInked);
    }
}
