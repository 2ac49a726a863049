/*
 * Registers the glow paste, the standing and wall glow torches and the temporary light with the
 * platform helper. Each is a supplier that builds its block when the loader asks for it.
 */
package com.zalmemex.registry;

import com.zalmemex.blocks.GlowPasteBlock;
import com.zalmemex.blocks.TemporaryLightBlock;
import com.zalmemex.config.GlowUpConfig;
import com.zalmemex.platform.Services;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The mod's blocks. Paste and torch light levels are read from the config once, here, which is why
 * the config screen marks them as needing a restart.
 */
public final class ModBlocks {
    /**
     * GlowUpConfig must be loadable when this class is first touched, because these fields are set
     * during class loading.
     */
    private static final int PASTE_LIGHT = GlowUpConfig.get().glowPasteLightLevel;
    private static final int TORCH_LIGHT = GlowUpConfig.get().glowTorchLightLevel;

    /**
     * The light function ignores the state and returns the same level for every state.
     */
    public static final Supplier<Block> GLOW_PASTE = Services.PLATFORM.register(BuiltInRegistries.BLOCK, "glow_paste",
            () -> new GlowPasteBlock(BlockBehaviour.Properties.of().noCollission().lightLevel(state -> PASTE_LIGHT)));
    public static final Supplier<Block> GLOW_TORCH = Services.PLATFORM.register(BuiltInRegistries.BLOCK, "glow_torch",
            () -> new TorchBlock(BlockBehaviour.Properties.of().noCollission().lightLevel(state -> TORCH_LIGHT)));
    public static final Supplier<Block> GLOW_WALL_TORCH = Services.PLATFORM.register(BuiltInRegistries.BLOCK, "glow_wall_torch",
            () -> new WallTorchBlock(BlockBehaviour.Properties.of().noCollission().lightLevel(state -> TORCH_LIGHT)));
    /**
     * This block sets no fixed light here: TemporaryLightBlock's constructor ties its light to the
     * LIGHT_LEVEL property, and replaceable lets other blocks be placed over it.
     */
    public static final Supplier<Block> TEMPORARY_LIGHT = Services.PLATFORM.register(BuiltInRegistries.BLOCK, "temporary_light",
            () -> new TemporaryLightBlock(BlockBehaviour.Properties.of().noCollission().replaceable()));

    private ModBlocks() {}

    /** Loading the class registers the blocks above. */
    public static void init() {}
}
