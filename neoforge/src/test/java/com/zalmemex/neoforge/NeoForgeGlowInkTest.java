/*
 * Exercises the NeoForge paths. Glow ink on a decorated pot goes through the right-click-on-block
 * route and marks one side. The sheep's glow-inked flag lives in a data attachment saved under
 * neoforge:attachments. The glow trim template joins listed chest loot tables only.
 */
package com.zalmemex.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmemex.api.GlowInkSheepAccess;
import com.zalmemex.api.GlowingPotAccess;
import com.zalmemex.neoforge.ModAttachments;
import com.zalmemex.registry.ModItems;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.entity.PotDecorations;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NeoForgeGlowInkTest {
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() {
        NeoForgeStart.start();
    }

    /**
     * Returns a new player holding the given stack; the stack stays the caller's object, so its
     * count can be checked afterwards.
     */
    private Player player(ItemStack held) {
        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return player;
    }

    @Test
    void potSideGlowsThroughTheRightClickEvent() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        ItemStack potItem = new ItemStack(Items.DECORATED_POT);
        potItem.set(DataComponents.POT_DECORATIONS, new PotDecorations(Optional.of(Items.ANGLER_POTTERY_SHERD), Optional.empty(), Optional.empty(), Optional.empty()));
        // Clicking the top face of the stone below places the pot at pos, decorated with one
        // angler sherd and three empty slots.
        ServerPlayerGameMode.useItemOn(player(potItem), InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, 64, 0.5), Direction.UP, pos.below(), false));
        DecoratedPotBlockEntity pot = (DecoratedPotBlockEntity) level.getBlockEntity(pos);
        assertEquals(Direction.NORTH, pot.getDirection(), "placed by a player looking south");
        ItemStack sacs = new ItemStack(Items.GLOW_INK_SAC, 2);
        Player player = player(sacs);
        // A hit at z 0 with face NORTH lies on the north face of the block at pos.
        BlockHitResult north = new BlockHitResult(new Vec3(0.5, 64.5, 0), Direction.NORTH, pos, false);
        assertEquals(InteractionResult.SUCCESS, ServerPlayerGameMode.useItemOn(player, InteractionHand.MAIN_HAND, north));
        // The north click sets the side mask to 2, that is bit 1, and spends one of the two sacs.
        assertEquals(2, ((GlowingPotAccess) pot).glowUp$getGlowingPotSides());
        assertEquals(1, sacs.getCount());
        BlockHitResult east = new BlockHitResult(new Vec3(1, 64.5, 0.5), Direction.EAST, pos, false);
        // The east face holds no sherd, so the same player's click there gives PASS.
        assertEquals(InteractionResult.PASS, ServerPlayerGameMode.useItemOn(player, InteractionHand.MAIN_HAND, east), "brick side");
    }

    @Test
    void sheepFlagLivesInTheAttachment() {
        Sheep sheep = new Sheep(level);
        assertFalse(sheep.getData(ModAttachments.GLOW_INKED_SHEEP.get()));
        ItemStack sacs = new ItemStack(Items.GLOW_INK_SAC, 2);
        assertEquals(InteractionResult.SUCCESS, ServerPlayerGameMode.interact(player(sacs), InteractionHand.MAIN_HAND, sheep));
        assertTrue(sheep.getData(ModAttachments.GLOW_INKED_SHEEP.get()));
        assertTrue(((GlowInkSheepAccess) sheep).glowUp$isGlowInked());
        assertEquals(1, sacs.getCount());
        // A plain ink sac is not handled and passes, even on an inked sheep.
        assertEquals(InteractionResult.PASS, ServerPlayerGameMode.interact(player(new ItemStack(Items.INK_SAC)), InteractionHand.MAIN_HAND, sheep));

        CompoundTag saved = sheep.saveWithoutId(new CompoundTag());
        // The flag sits two levels deep: the attachment map, then glow_up:glow_inked_sheep, then
        // the glow_inked boolean.
        assertTrue(saved.getCompound("neoforge:attachments").getCompound("glow_up:glow_inked_sheep").getBoolean("glow_inked"));
        Sheep loaded = new Sheep(level);
        loaded.load(saved);
        assertTrue(((GlowInkSheepAccess) loaded).glowUp$isGlowInked());
    }

    @Test
    void templatePoolJoinsListedChestTables() {
        ResourceKey<Registry<LootTable>> tables = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("loot_table"));
        // Both tables are loaded from an empty builder, so any item they roll can only come from
        // an added pool.
        LootTable listed = LootTable.load(ResourceKey.create(tables, Identifier.parse("minecraft:chests/underwater_ruin_big")), LootTable.lootTable(), true);
        LootTable other = LootTable.load(ResourceKey.create(tables, Identifier.parse("minecraft:chests/desert_pyramid")), LootTable.lootTable(), true);
        // A fixed seed makes the 200 rolls repeatable.
        RandomSource random = RandomSource.create(7L);
        int found = 0;
        for (int i = 0; i < 200; i++) {
            found += (int) listed.getRandomItems(random).stream().filter(s -> s.is(ModItems.GLOW_TRIM_TEMPLATE.get())).count();
            // The desert pyramid table is not listed, so it stays empty on every roll.
            assertTrue(other.getRandomItems(random).isEmpty());
        }
        // At chance 0.1, about 20 templates are expected over 200 rolls; the bounds 6 to 39 leave
        // room for the seed's spread.
        assertTrue(found > 5 && found < 40, found + " of 200 at the default chance 0.1");
    }
}
