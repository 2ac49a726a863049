/*
 * Checks that decorated pot block entities keep a per-side glow bitmask, read and written through
 * GlowingPotAccess. The tests cover the accessors, saving and reloading under the
 * "GlowUp_GlowingPot" tag key, and migrating an old boolean value to the all-sides mask. They also
 * check that the mask survives block drops and pick-block, and that the right-click interaction
 * event adds a glow bit and uses up an item only on a decorated side. Each test builds its own pot
 * and entity, so no state carries over between tests.
 */
package com.zalmemex.gametest;

import com.zalmemex.api.GlowingPotAccess;

import dev.architectury.event.events.common.InteractionEvent;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class DecoratedPotGlowTests {

    private DecoratedPotGlowTests() {}

    /**
     * Fixes the facing to NORTH so a test's result does not depend on whatever facing the default
     * state carries.
     */
    private static BlockState facingNorthPot() {
        return Blocks.f_271197_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.NORTH);
    }

    public static void glowSidesAccessorsAndSaveLoadRoundTrip(GameTestHelper helper) {
        BlockPos pos = new BlockPos(2, 1, 2);
        BlockState state = facingNorthPot();
        helper.m_177252_(pos, state);

        BlockEntity be = helper.m_177347_(pos);
        helper.m_246336_(be instanceof GlowingPotAccess,
                "expected the pot block entity to implement GlowingPotAccess");
        GlowingPotAccess access = (GlowingPotAccess) be;

        // A newly placed pot must start with an empty mask; otherwise the bit checks below could
        // pass by accident.
        helper.m_277053_(access.glowUp$isAnySideGlowing(), "a fresh pot should not be glowing");

        access.glowUp$setGlowingPotSides(5); // FRONT | LEFT
        // isSideGlowing takes a single bit value, not a side index. The mask 5 is 1 | 4, so 1 and
        // 4 report glowing and 2 does not.
        helper.m_246336_(access.glowUp$isSideGlowing(1), "expected front side to report glowing");
        helper.m_246336_(access.glowUp$isSideGlowing(4), "expected left side to report glowing");
        helper.m_277053_(access.glowUp$isSideGlowing(2), "back side should not be glowing");

        // Saving must write the mask as an int under "GlowUp_GlowingPot". Reading it back as an
        // int is what confirms the value 5 and not only that the key exists.
        CompoundTag saved = ((DecoratedPotBlockEntity) be).m_187482_();
        helper.m_246336_(saved.m_128451_("GlowUp_GlowingPot") == 5,
                "expected the saved tag to carry the glow bitmask");

        // A fresh entity that is never placed loads the saved tag. The mask can then only come
        // from the load path, not from the live entity it was copied from.
        DecoratedPotBlockEntity reloaded = new DecoratedPotBlockEntity(
                helper.m_177449_(pos), state);
        reloaded.m_142466_(saved);
        helper.m_246336_(((GlowingPotAccess) reloaded).glowUp$getGlowingPotSides() == 5,
                "expected the reloaded entity to carry the same glow bitmask");

        helper.m_177412_();
    }

    public static void oldBooleanFormatMigratesToSideAll(GameTestHelper helper) {
        BlockPos pos = new BlockPos(2, 1, 2);
        BlockState state = facingNorthPot();

        CompoundTag legacyTag = new CompoundTag();
        // Writes the older boolean form under the same key that now holds an int, so loading must
        // tell the two forms apart.
        legacyTag.m_128379_("GlowUp_GlowingPot", true);

        DecoratedPotBlockEntity be = new DecoratedPotBlockEntity(
                helper.m_177449_(pos), state);
        // Only the load path runs here: the entity is never placed in the level. The all-sides
        // mask 15 is 1 | 2 | 4 | 8.
        be.m_142466_(legacyTag);

        // 15 is the all-sides mask
        helper.m_246336_(((GlowingPotAccess) be).glowUp$getGlowingPotSides() == 15,
                "expected the legacy boolean flag to migrate to SIDE_ALL");

        helper.m_177412_();
    }

    public static void potGlowSurvivesDropAndPickBlock(GameTestHelper helper) {
        BlockPos pos = new BlockPos(2, 1, 2);
        BlockState state = facingNorthPot();
        helper.m_177252_(pos, state);

        BlockEntity be = helper.m_177347_(pos);
        ((GlowingPotAccess) be).glowUp$setGlowingPotSides(15);

        BlockPos absolutePos = helper.m_177449_(pos);
        ServerLevel level = helper.m_177100_();
        BlockState absoluteState = level.m_8055_(absolutePos);

        // The live block entity is passed in so the drop calculation can copy its data onto the
        // pot item.
        List<ItemStack> drops = Block.m_49869_(
                absoluteState, level, absolutePos, be);
        ItemStack droppedPot = drops.stream()
                .filter(stack -> stack.m_150930_(Items.f_271478_))
                .findFirst().orElse(null);
        // This check runs before droppedPot is read, because droppedPot is null when no pot item
        // is among the drops.
        helper.m_246336_(droppedPot != null, "expected a decorated pot item among the drops");

        // Block entity data rides on the item under "BlockEntityTag", so the mask must appear
        // inside that compound.
        CompoundTag droppedTag = droppedPot.m_41737_("BlockEntityTag");
        helper.m_246336_(droppedTag != null
                        && droppedTag.m_128451_("GlowUp_GlowingPot") == 15,
                "expected the dropped pot to carry the glow bitmask");

        // Pick-block builds its item by its own path, separate from drops, so the mask is checked
        // there as well.
        ItemStack cloned = absoluteState.m_60734_()
                .m_7397_(level, absolutePos, absoluteState);
        CompoundTag clonedTag = cloned.m_41737_("BlockEntityTag");
        helper.m_246336_(clonedTag != null
                        && clonedTag.m_128451_("GlowUp_GlowingPot") == 15,
                "expected the pick-blocked pot to carry the glow bitmask");

        helper.m_177412_();
    }

    public static void rightClickInteractionSetsGlowAndConsumesItem(GameTestHelper helper) {
        BlockPos pos = new BlockPos(2, 1, 2);
        Direction facing = Direction.NORTH;
        helper.m_177252_(pos, Blocks.f_271197_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, facing));

        // Four decoration items give the pot decorated faces, unlike the plain pot in the next
        // test. The item built from them is then applied to the placed entity.
        DecoratedPotBlockEntity.Decorations decorations = new DecoratedPotBlockEntity.Decorations(
                Items.f_279633_, Items.f_279642_, Items.f_279634_, Items.f_279567_);
        ItemStack decoratedItem = DecoratedPotBlockEntity.m_296021_(decorations);

        BlockEntity be = helper.m_177347_(pos);
        ((DecoratedPotBlockEntity) be).m_271870_(decoratedItem);

        BlockPos absolutePos = helper.m_177449_(pos);
        Player player = helper.m_246554_();
        // A stack of two means using one leaves a count of 1, so the check can tell one use apart
        // from none or two.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_151056_, 2));

        int before = ((GlowingPotAccess) be).glowUp$getGlowingPotSides();
        helper.m_246336_(before == 0, "expected the pot to start with no glowing sides");

        // Fires the interaction event directly instead of simulating a player click. The clicked
        // face is worked out from the pot's facing.
        InteractionEvent.RIGHT_CLICK_BLOCK.invoker().click(player, InteractionHand.MAIN_HAND,
                absolutePos, facing.m_122424_());

        int after = ((GlowingPotAccess) be).glowUp$getGlowingPotSides();
        // Exactly one side must light up. A mask of 4 passes, while 0 (nothing set) or 5 (two
        // sides) fails.
        helper.m_246336_(after != 0 && Integer.bitCount(after) == 1,
                "expected exactly one glow bit to be set after right-clicking a decorated side, got mask " + after);
        helper.m_246336_(player.m_21120_(InteractionHand.MAIN_HAND).m_41613_() == 1,
                "expected one glow ink sac to be consumed");

        helper.m_177412_();
    }

    public static void rightClickOnUndecoratedSideDoesNothing(GameTestHelper helper) {
        BlockPos pos = new BlockPos(2, 1, 2);
        Direction facing = Direction.NORTH;
        helper.m_177252_(pos, Blocks.f_271197_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, facing));

        BlockPos absolutePos = helper.m_177449_(pos);
        Player player = helper.m_246554_();
        // A stack of one still has a count of 1 afterwards only if the rejected click used
        // nothing.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_151056_, 1));

        // No decorations are applied to this pot, so the clicked face is plain brick.
        InteractionEvent.RIGHT_CLICK_BLOCK.invoker().click(player, InteractionHand.MAIN_HAND,
                absolutePos, facing.m_122424_());

        BlockEntity be = helper.m_177347_(pos);
        helper.m_246336_(((GlowingPotAccess) be).glowUp$getGlowingPotSides() == 0,
                "an undecorated (brick) side should not become glowing");
        helper.m_246336_(player.m_21120_(InteractionHand.MAIN_HAND).m_41613_() == 1,
                "the glow ink sac should not be consumed on a rejected click");

        helper.m_177412_();
    }
}
