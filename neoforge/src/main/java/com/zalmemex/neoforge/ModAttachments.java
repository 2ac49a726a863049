/*
 * Registers, in the "glow_up" namespace, a boolean attachment type that holds whether a sheep has
 * been glow-inked.
 */
package com.zalmemex.neoforge;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
			DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "glow_up");

	/**
	 * Defaults to false when unset, is saved under the field "glow_inked", is carried over by the
	 * copy-on-death rule and is synced to clients as a boolean.
	 */
	public static final Supplier<AttachmentType<Boolean>> GLOW_INKED_SHEEP =
			ATTACHMENT_TYPES.register(
					"glow_inked_sheep",
					() -> AttachmentType.builder(() -> false)
					.serialize(Codec.BOOL.fieldOf("glow_inked"))
					.copyOnDeath()
					.sync(ByteBufCodecs.BOOL)
					.build()
			);
}
