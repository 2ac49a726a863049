// Stand-in for Minecraft's vanilla block entity types, the ones the mod meets.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Blocks;

public final class BlockEntityTypes {
    public static final BlockEntityType<DecoratedPotBlockEntity> DECORATED_POT = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Identifier.withDefaultNamespace("decorated_pot"), new BlockEntityType<>(DecoratedPotBlockEntity::new, Blocks.DECORATED_POT));

    /**
     * Only the white banner is listed, where Minecraft lists every banner block.
     */
    public static final BlockEntityType<BannerBlockEntity> BANNER = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Identifier.withDefaultNamespace("banner"), new BlockEntityType<>(BannerBlockEntity::new, Blocks.WHITE_BANNER));

    private BlockEntityTypes() {}
}
