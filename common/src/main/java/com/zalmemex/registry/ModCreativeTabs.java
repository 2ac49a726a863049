/*
 * Registers one creative tab through the platform helper. Its icon and contents are built in
 * lambdas, so the items are looked up only when the tab is filled.
 */
package com.zalmemex.registry;

import com.zalmemex.platform.Services;
import com.zalmemex.util.FeatureGates;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/**
 * The mod's creative tab; the torch and paste are offered only while their features are on.
 */
public final class ModCreativeTabs {
    public static final Supplier<CreativeModeTab> GLOW_UP_TAB = Services.PLATFORM.register(BuiltInRegistries.CREATIVE_MODE_TAB, "glow_up",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.glow_up"))
                    .icon(() -> new ItemStack(ModItems.GLOW_TORCH_ITEM.get()))
                    .displayItems((parameters, output) -> {
                        // The gates are read each time this lambda runs, not at registration.
                        if (FeatureGates.glowTorch()) output.accept(ModItems.GLOW_TORCH_ITEM.get());
                        if (FeatureGates.glowPaste()) output.accept(ModItems.GLOW_PASTE_ITEM.get());
                        // The trim template has no gate and is always listed.
                        output.accept(ModItems.GLOW_TRIM_TEMPLATE.get());
                    })
                    .build());

    private ModCreativeTabs() {}

    public static void init() {}
}
