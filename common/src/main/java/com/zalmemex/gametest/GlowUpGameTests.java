/*
 * Builds vanilla objects (loom menus, banner and decorated pot block entities, smithing and
 * brewing inputs, an unlaunched splash potion, a sheep) inside a game test structure and checks
 * the glow markers that come out. Banner and pot tests write a mask on a block entity and then
 * read it back from the item that drops or is picked. Recipe tests go through the server's recipe
 * manager, while the click, interact and potion tests call the mod's event handlers directly. Each
 * test calls helper.succeed() only after its assertions, so a failed assertion ends the test
 * before success is reported. The config test changes a shared global setting and restores it in a
 * finally block.
 */
package com.zalmemex.gametest;

import com.zalmemex.api.GlowInkSheepAccess;
import com.zalmemex.api.GlowingBannerAccess;
import com.zalmemex.api.GlowingPotAccess;
import com.zalmemex.blocks.GlowPasteBlock;
import com.zalmemex.config.GlowUpConfig;
import com.zalmemex.events.CommonEvents;
import com.zalmemex.events.PotionEvents;
import com.zalmemex.registry.ModBlocks;
import com.zalmemex.registry.ModItems;
import com.zalmemex.registry.ModPotions;
import com.zalmemex.util.BannerGlowUtil;
import com.zalmemex.util.NBTUtil;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownSplashPotion;
import net.minecraft.world.inventory.LoomMenu;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.crafting.BrewingInput;
import net.minecraft.world.item.crafting.BrewingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.equipment.trim.ArmorTrim;
import net.minecraft.world.item.equipment.trim.TrimMaterial;
import net.minecraft.world.item.equipment.trim.TrimMaterials;
import net.minecraft.world.item.equipment.trim.TrimPattern;
import net.minecraft.world.item.equipment.trim.TrimPatterns;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraft.world.level.block.entity.BannerPatternLayers;
import net.minecraft.world.level.block.entity.BannerPatterns;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.entity.PotDecorations;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Automated in-world checks for GlowUp glowing items. Every check runs in a real world so it can
 * prove that glow state survives drops, pick-block, recipes, brewing, and block placement.
 *
 * <p>Each test is a static method taking a {@link GameTestHelper}.
 */
public final class GlowUpGameTests {
    /**
     * Private because every member is static; the class is a holder for test methods and is never
     * instantiated.
     */
    private GlowUpGameTests() {
    }

    /** All tests place their target at relative (3, 1, 3) in the given structure. */
    private static final BlockPos POS = new BlockPos(3, 1, 3);
    /** A floor block relative (3, 0, 3) so an item can be placed against its top face. */
    private static final BlockPos FLOOR_POS = new BlockPos(3, 0, 3);

    /** Glowing a banner with a pattern marks the last pattern layer, not the base. */
    public static void bannerGlowLastPattern(GameTestHelper helper) {
        // The mock player only supplies an inventory for the menu. The menu is built directly
        // rather than opened at a loom block, so only its slot and result logic runs.
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        LoomMenu menu = new LoomMenu(1, player.getInventory());

        ItemStack banner = new ItemStack(Items.BANNER.pick(DyeColor.WHITE));
        // Pattern holders come from the level's registry access because banner patterns are
        // registry entries; lookupOrThrow and getOrThrow throw if the entry is absent.
        Holder<BannerPattern> pattern = helper.getLevel().registryAccess()
                .lookupOrThrow(Registries.BANNER_PATTERN).getOrThrow(BannerPatterns.STRIPE_BOTTOM);
        // A single red bottom-stripe layer gives the banner exactly one pattern, at index 0.
        BannerPatternLayers layers = new BannerPatternLayers.Builder().add(pattern, DyeColor.RED).build();
        banner.set(DataComponents.BANNER_PATTERNS, layers);
        menu.getBannerSlot().set(banner);
        menu.getPatternSlot().set(new ItemStack(Items.GLOW_INK_SAC));

        // The result slot is recomputed from the banner and pattern slots in this call; the slots
        // were filled with set, so the result is read only after it runs.
        menu.slotsChanged(player.getInventory());
        ItemStack result = menu.getResultSlot().getItem();
        helper.assertFalse(result.isEmpty(), "expected a glowing result banner in the loom");
        // With one layer, index 0 is also the last layer. Together with the next check, this shows
        // the ink went to the topmost pattern and left the base alone.
        helper.assertTrue(BannerGlowUtil.isPatternGlowing(result, 0), "expected pattern 0 to be glowing");
        helper.assertFalse(BannerGlowUtil.isBaseGlowing(result), "base should not be glowing");
        helper.succeed();
    }

    /** With no patterns, glowing targets the base color. */
    public static void bannerGlowBaseNoPattern(GameTestHelper helper) {
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        LoomMenu menu = new LoomMenu(1, player.getInventory());
        // No BANNER_PATTERNS component is set, so the banner has no layers and the only glow
        // target left is the base color.
        menu.getBannerSlot().set(new ItemStack(Items.BANNER.pick(DyeColor.WHITE)));
        menu.getPatternSlot().set(new ItemStack(Items.GLOW_INK_SAC));

        menu.slotsChanged(player.getInventory());
        ItemStack result = menu.getResultSlot().getItem();
        helper.assertFalse(result.isEmpty(), "expected a glowing result banner in the loom");
        helper.assertTrue(BannerGlowUtil.isBaseGlowing(result), "expected the base color to be glowing");
        helper.succeed();
    }

    /** Re-glowing an already-glowing target produces no result. */
    public static void bannerGlowSkippedWhenAlreadyGlowing(GameTestHelper helper) {
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        LoomMenu menu = new LoomMenu(1, player.getInventory());
        ItemStack banner = new ItemStack(Items.BANNER.pick(DyeColor.WHITE));
        BannerGlowUtil.markBaseGlowing(banner); // base is glowing, and there are no patterns to retarget
        menu.getBannerSlot().set(banner);
        menu.getPatternSlot().set(new ItemStack(Items.GLOW_INK_SAC));

        menu.slotsChanged(player.getInventory());
        ItemStack result = menu.getResultSlot().getItem();
        // An empty result slot is how the loom shows that there is nothing to craft from these
        // inputs.
        helper.assertTrue(result.isEmpty(), "expected no result when the target layer is already glowing");
        helper.succeed();
    }

    /** The glow mask reaches the drop path. */
    public static void bannerGlowSurvivesDrop(GameTestHelper helper) {
        // Placing the banner block creates its block entity, which the next line fetches by its
        // relative position.
        helper.setBlock(POS, Blocks.BANNER.pick(DyeColor.WHITE).defaultBlockState());
        BannerBlockEntity banner = helper.getBlockEntity(POS, BannerBlockEntity.class);
        helper.assertFalse(banner == null, "expected a banner block entity");
        ((GlowingBannerAccess) (Object) banner).glowUp$setGlowMask(0b1);
        // Mask 0b1 sets only bit 0, which the assertions expect to surface as the base glow on the
        // item. setChanged marks the entity dirty after the raw write.
        banner.setChanged();

        ServerLevel level = helper.getLevel();
        BlockPos absPos = helper.absolutePos(POS);
        BlockState state = level.getBlockState(absPos);
        // The block entity is passed so that drop logic able to copy block-entity state into the
        // item can see the mask. No breaking entity or tool is supplied.
        List<ItemStack> drops = Block.getDrops(state, level, absPos, banner);

        ItemStack bannerDrop = ItemStack.EMPTY;
        // Only the first banner-type drop is kept. If there is none, bannerDrop stays EMPTY and
        // the following assertion fails with a message instead of a null dereference.
        for (ItemStack drop : drops) {
            if (BannerGlowUtil.isBanner(drop)) {
                bannerDrop = drop;
                break;
            }
        }
        helper.assertFalse(bannerDrop.isEmpty(), "expected a banner among the drops");
        helper.assertTrue(BannerGlowUtil.isBaseGlowing(bannerDrop), "dropped banner should carry the base glow");
        helper.succeed();
    }

    /** The glow mask reaches pick-block. */
    public static void bannerGlowSurvivesPickBlock(GameTestHelper helper) {
        helper.setBlock(POS, Blocks.BANNER.pick(DyeColor.WHITE).defaultBlockState());
        BannerBlockEntity banner = helper.getBlockEntity(POS, BannerBlockEntity.class);
        helper.assertFalse(banner == null, "expected a banner block entity");
        ((GlowingBannerAccess) (Object) banner).glowUp$setGlowMask(0b1);
        banner.setChanged();

        ServerLevel level = helper.getLevel();
        BlockPos absPos = helper.absolutePos(POS);
        BlockState state = level.getBlockState(absPos);
        // The true argument asks for block-entity data to be included in the cloned stack, which
        // is the path the mask must survive.
        ItemStack picked = state.getCloneItemStack(level, absPos, true);
        helper.assertTrue(BannerGlowUtil.isBanner(picked), "expected a banner item from pick-block");
        helper.assertTrue(BannerGlowUtil.isBaseGlowing(picked), "picked banner should carry the base glow");
        helper.succeed();
    }

    /**
     * Places a decorated pot on top of {@link #FLOOR_POS} and returns its block entity at {@link #POS}.
     */
    private static DecoratedPotBlockEntity placePot(GameTestHelper helper, Player player) {
        // Three brick faces and one angler sherd in the last slot give the pot decorations that
        // differ on one side. Building it as a decorated pot item means placement goes through
        // normal item placement.
        ItemStack potStack = DecoratedPotBlockEntity.createDecoratedPotInstance(new PotDecorations(
                Optional.of(new ItemStackTemplate(Items.BRICK)),
                Optional.of(new ItemStackTemplate(Items.BRICK)),
                Optional.of(new ItemStackTemplate(Items.BRICK)),
                Optional.of(new ItemStackTemplate(Items.ANGLER_POTTERY_SHERD))));
        // The stack is also put in the main hand so that the placement, which acts for that hand,
        // holds the same stack.
        player.setItemInHand(InteractionHand.MAIN_HAND, potStack);
        // Places the pot above the floor through the item's own placement logic.
        helper.placeAt(player, potStack, FLOOR_POS, Direction.UP);
        // Placing against the top face of FLOOR_POS lands the pot at POS, directly above it.
        // Callers that need the entity check it for null.
        return helper.getBlockEntity(POS, DecoratedPotBlockEntity.class);
    }

    /** Right-clicking the front with glow ink marks that side on the pot. */
    public static void potGlowViaRightClick(GameTestHelper helper) {
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        DecoratedPotBlockEntity potEntity = placePot(helper, player);
        helper.assertFalse(potEntity == null, "expected a decorated pot block entity");

        // The face handed to the click handler is the opposite of the pot's stored direction. The
        // test expects that face to map to side index 1 in the glowing-sides mask.
        Direction front = potEntity.getDirection().getOpposite();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GLOW_INK_SAC));

        BlockPos absPos = helper.absolutePos(POS);
        // The mod's handler is invoked directly, bypassing any platform event dispatch, so the
        // position must be absolute world coordinates rather than relative to the structure.
        InteractionResult result = CommonEvents.handleBlockRightClick(player, InteractionHand.MAIN_HAND, absPos, front);
        helper.assertTrue(result == InteractionResult.SUCCESS, "expected the right click to succeed");

        GlowingPotAccess access = (GlowingPotAccess) (Object) potEntity;
        helper.assertTrue(access.glowUp$isSideGlowing(1), "expected the front side to glow");
        helper.succeed();
    }

    /** The glowing-sides mask reaches the drop path. */
    public static void potGlowSurvivesDrop(GameTestHelper helper) {
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        DecoratedPotBlockEntity potEntity = placePot(helper, player);

        ((GlowingPotAccess) (Object) potEntity).glowUp$setGlowingPotSides(0b1111);
        potEntity.setChanged();

        ServerLevel level = helper.getLevel();
        BlockPos absPos = helper.absolutePos(POS);
        BlockState state = level.getBlockState(absPos);
        // Same drop path as the banner test; the block entity is passed so its state can reach the
        // dropped item.
        List<ItemStack> drops = Block.getDrops(state, level, absPos, potEntity);

        ItemStack potDrop = ItemStack.EMPTY;
        for (ItemStack drop : drops) {
            if (drop.is(Items.DECORATED_POT)) {
                potDrop = drop;
                break;
            }
        }
        helper.assertFalse(potDrop.isEmpty(), "expected a decorated pot among the drops");

        // A missing component or key reads as 0, which can never equal 15, so lost data fails the
        // assertion.
        int sides = readGlowingPotSides(potDrop);
        helper.assertTrue(sides == 0b1111, "expected all sides glowing on the dropped pot");
        helper.succeed();
    }

    /** The glowing-sides mask reaches pick-block. */
    public static void potGlowSurvivesPickBlock(GameTestHelper helper) {
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        DecoratedPotBlockEntity potEntity = placePot(helper, player);

        ((GlowingPotAccess) (Object) potEntity).glowUp$setGlowingPotSides(0b1111);
        potEntity.setChanged();

        ServerLevel level = helper.getLevel();
        BlockPos absPos = helper.absolutePos(POS);
        BlockState state = level.getBlockState(absPos);
        ItemStack picked = state.getCloneItemStack(level, absPos, true);
        helper.assertTrue(picked.is(Items.DECORATED_POT), "expected a decorated pot item from pick-block");

        int sides = readGlowingPotSides(picked);
        helper.assertTrue(sides == 0b1111, "expected all sides glowing on the picked pot");
        helper.succeed();
    }

    /** Reads the {@code GlowUp_GlowingPot} mask off an item stack's block-entity data, or 0. */
    private static int readGlowingPotSides(ItemStack stack) {
        // The glowing-sides mask is read from the stack's BLOCK_ENTITY_DATA component; a stack
        // without that component returns 0 straight away.
        TypedEntityData<BlockEntityType<?>> data = stack.get(DataComponents.BLOCK_ENTITY_DATA);
        if (data == null) {
            return 0;
        }
        // getIntOr falls back to 0 when the key is absent or not readable as an int.
        return data.getUnsafe().getIntOr("GlowUp_GlowingPot", 0);
    }

    /** An iron coast trim, giving the test armor a vanilla trim. */
    private static ArmorTrim testTrim(ServerLevel level) {
        // Trim material and pattern are registry entries, looked up through the level; either
        // lookup throws if the entry is missing.
        HolderLookup.Provider registries = level.registryAccess();
        Holder<TrimMaterial> material = registries.lookupOrThrow(Registries.TRIM_MATERIAL)
                .getOrThrow(TrimMaterials.IRON);
        Holder<TrimPattern> pattern = registries.lookupOrThrow(Registries.TRIM_PATTERN)
                .getOrThrow(TrimPatterns.COAST);
        return new ArmorTrim(material, pattern);
    }

    /** A plain glow trim is applied and flags the output. */
    public static void glowTrimRecipeMatchesAndAssembles(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        ItemStack template = new ItemStack(ModItems.GLOW_TRIM_TEMPLATE.get());
        ItemStack base = new ItemStack(Items.IRON_CHESTPLATE);
        // The chestplate already carries a vanilla iron coast trim, the state that the glow
        // template is tested against here.
        base.set(DataComponents.TRIM, testTrim(level));
        ItemStack addition = new ItemStack(Items.GLOW_INK_SAC);

        SmithingRecipeInput input = new SmithingRecipeInput(template, base, addition);
        // Matching goes through the server's recipe manager, so this passes only if the mod's
        // smithing recipe is loaded and accepts this template, base and addition.
        Optional<RecipeHolder<SmithingRecipe>> matched = level.getServer().getRecipeManager()
                .getRecipeFor(RecipeType.SMITHING, input, level);
        helper.assertTrue(matched.isPresent(), "expected the glow trim smithing recipe to match");

        // assemble builds the output from the same input that matched. The flag is then read back
        // by its string key.
        ItemStack result = matched.get().value().assemble(input);
        helper.assertTrue(NBTUtil.isGlowing(result, "GlowUp_GlowingTrim"), "expected the glow trim flag to be set");
        helper.succeed();
    }

    /** An echo-shard glow trim is applied and flags the output. */
    public static void echoTrimRecipeMatchesAndAssembles(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        ItemStack template = new ItemStack(ModItems.GLOW_TRIM_TEMPLATE.get());
        ItemStack base = new ItemStack(Items.IRON_CHESTPLATE);
        base.set(DataComponents.TRIM, testTrim(level));
        // Same template and base as the glow-ink test; only the addition changes, and it selects
        // which trim flag is written.
        ItemStack addition = new ItemStack(Items.ECHO_SHARD);

        SmithingRecipeInput input = new SmithingRecipeInput(template, base, addition);
        Optional<RecipeHolder<SmithingRecipe>> matched = level.getServer().getRecipeManager()
                .getRecipeFor(RecipeType.SMITHING, input, level);
        helper.assertTrue(matched.isPresent(), "expected the echo trim smithing recipe to match");

        ItemStack result = matched.get().value().assemble(input);
        helper.assertTrue(NBTUtil.isGlowing(result, "GlowUp_EchoTrim"), "expected the echo trim flag to be set");
        helper.succeed();
    }

    /** Re-trimming an already glow-trimmed piece is rejected. */
    public static void glowTrimRejectsWhenAlreadyGlowing(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        ItemStack template = new ItemStack(ModItems.GLOW_TRIM_TEMPLATE.get());
        ItemStack base = new ItemStack(Items.IRON_CHESTPLATE);
        base.set(DataComponents.TRIM, testTrim(level));
        // The inputs match the successful glow-ink test except for this pre-set flag, so the empty
        // match is caused by the flag alone.
        NBTUtil.setGlowing(base, "GlowUp_GlowingTrim", true);
        ItemStack addition = new ItemStack(Items.GLOW_INK_SAC);

        SmithingRecipeInput input = new SmithingRecipeInput(template, base, addition);
        Optional<RecipeHolder<SmithingRecipe>> matched = level.getServer().getRecipeManager()
                .getRecipeFor(RecipeType.SMITHING, input, level);
        helper.assertTrue(matched.isEmpty(), "expected no match when the base is already glow-trimmed");
        helper.succeed();
    }

    /** Re-smithing a glow-trimmed piece with echo shard converts the marker to the echo flag. */
    public static void resmithingSwapsGlowToEcho(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        ItemStack base = new ItemStack(Items.IRON_CHESTPLATE);
        base.set(DataComponents.TRIM, testTrim(level));
        // The base starts glow-flagged, as in the rejection test, but the addition is an echo
        // shard. A match is expected here because the new addition differs from the existing
        // marker.
        NBTUtil.setGlowing(base, "GlowUp_GlowingTrim", true);
        ItemStack template = new ItemStack(ModItems.GLOW_TRIM_TEMPLATE.get());
        ItemStack addition = new ItemStack(Items.ECHO_SHARD);

        SmithingRecipeInput input = new SmithingRecipeInput(template, base, addition);
        Optional<RecipeHolder<SmithingRecipe>> matched = level.getServer().getRecipeManager()
                .getRecipeFor(RecipeType.SMITHING, input, level);
        helper.assertTrue(matched.isPresent(), "expected the echo recipe to match a glow-trimmed base");

        ItemStack result = matched.get().value().assemble(input);
        helper.assertTrue(NBTUtil.isGlowing(result, "GlowUp_EchoTrim"), "expected the echo flag to be set");
        // Checking both keys shows the marker is replaced rather than added alongside the old one.
        helper.assertFalse(NBTUtil.isGlowing(result, "GlowUp_GlowingTrim"), "expected the glow flag to be cleared");
        helper.succeed();
    }

    /** Re-smithing an echo-trimmed piece with glow ink converts the marker back to glow. */
    public static void resmithingSwapsEchoToGlow(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        ItemStack base = new ItemStack(Items.IRON_CHESTPLATE);
        base.set(DataComponents.TRIM, testTrim(level));
        // Mirror of the previous test: an echo-flagged base re-smithed with glow ink must match
        // and swap the flag back.
        NBTUtil.setGlowing(base, "GlowUp_EchoTrim", true);
        ItemStack template = new ItemStack(ModItems.GLOW_TRIM_TEMPLATE.get());
        ItemStack addition = new ItemStack(Items.GLOW_INK_SAC);

        SmithingRecipeInput input = new SmithingRecipeInput(template, base, addition);
        Optional<RecipeHolder<SmithingRecipe>> matched = level.getServer().getRecipeManager()
                .getRecipeFor(RecipeType.SMITHING, input, level);
        helper.assertTrue(matched.isPresent(), "expected the glow recipe to match an echo-trimmed base");

        ItemStack result = matched.get().value().assemble(input);
        helper.assertTrue(NBTUtil.isGlowing(result, "GlowUp_GlowingTrim"), "expected the glow flag to be set");
        helper.assertFalse(NBTUtil.isGlowing(result, "GlowUp_EchoTrim"), "expected the echo flag to be cleared");
        helper.succeed();
    }

    /**
     * The revealing brewing chain resolves: glow ink brews the base potion, redstone and glowstone
     * switch between the long and strong variants, and gunpowder / dragon's breath change the container.
     */
    public static void revealingBrewingChain(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        // Each mod potion is wrapped as a holder so that it can go into PotionContents and be
        // compared with the brewed output.
        Holder<Potion> revealing = BuiltInRegistries.POTION.wrapAsHolder(ModPotions.REVEALING.get());
        Holder<Potion> revealingLong = BuiltInRegistries.POTION.wrapAsHolder(ModPotions.REVEALING_LONG.get());
        Holder<Potion> revealingStrong = BuiltInRegistries.POTION.wrapAsHolder(ModPotions.REVEALING_STRONG.get());

        // Each row reads: input container, input potion, reagent, expected container, expected
        // potion.
        assertBrews(helper, level, Items.POTION, Potions.AWKWARD, Items.GLOW_INK_SAC, Items.POTION, revealing);
        assertBrews(helper, level, Items.POTION, revealing, Items.REDSTONE, Items.POTION, revealingLong);
        assertBrews(helper, level, Items.POTION, revealing, Items.GLOWSTONE_DUST, Items.POTION, revealingStrong);
        // The two rows here show that glowstone turns the long variant into the strong one and
        // redstone turns strong back into long, so the two modifiers switch in both directions.
        assertBrews(helper, level, Items.POTION, revealingLong, Items.GLOWSTONE_DUST, Items.POTION, revealingStrong);
        assertBrews(helper, level, Items.POTION, revealingStrong, Items.REDSTONE, Items.POTION, revealingLong);
        assertBrews(helper, level, Items.SPLASH_POTION, Potions.AWKWARD, Items.GLOW_INK_SAC, Items.SPLASH_POTION, revealing);
        assertBrews(helper, level, Items.LINGERING_POTION, Potions.AWKWARD, Items.GLOW_INK_SAC, Items.LINGERING_POTION, revealing);
        // Gunpowder changes only the container, from potion to splash, and keeps the potion.
        // Dragon's breath on the next row does the same from splash to lingering and keeps the
        // strong variant.
        assertBrews(helper, level, Items.POTION, revealing, Items.GUNPOWDER, Items.SPLASH_POTION, revealing);
        assertBrews(helper, level, Items.SPLASH_POTION, revealingStrong, Items.DRAGON_BREATH, Items.LINGERING_POTION, revealingStrong);
        helper.succeed();
    }

    /**
     * Builds an input stack of the given container holding the given potion, pairs it with the
     * reagent, finds a BREWING recipe through the recipe manager and assembles it. It checks the
     * container and potion but does not call succeed, which stays with the caller.
     */
    private static void assertBrews(GameTestHelper helper, ServerLevel level,
            Item inputContainer, Holder<Potion> inputPotion, Item reagent, Item expectedContainer,
            Holder<Potion> expectedPotion) {
        ItemStack input = new ItemStack(inputContainer);
        input.set(DataComponents.POTION_CONTENTS, new PotionContents(inputPotion));
        BrewingInput brewingInput = new BrewingInput(input, new ItemStack(reagent));

        Optional<RecipeHolder<BrewingRecipe>> recipe = level.getServer().getRecipeManager()
                .getRecipeFor(RecipeType.BREWING, brewingInput, level);
        // The message names the input potion and reagent so that a failing row in the chain can be
        // identified.
        helper.assertTrue(recipe.isPresent(), "expected a brewing recipe for " + inputPotion.getRegisteredName() + " + " + reagent);

        ItemStack result = recipe.get().value().assemble(brewingInput);
        helper.assertTrue(result.is(expectedContainer), "brewed into the wrong container");
        PotionContents contents = result.get(DataComponents.POTION_CONTENTS);
        // A missing POTION_CONTENTS component or an empty potion fails instead of throwing.
        // Potions are compared by their value with ==, so two different holders wrapping the same
        // potion count as a match.
        helper.assertTrue(contents != null && contents.potion().isPresent()
                        && contents.potion().get().value() == expectedPotion.value(),
                "brewed the wrong potion for " + inputPotion.getRegisteredName() + " + " + reagent);
    }

    /** A thrown basic revealing potion splash places a single temporary light block. */
    public static void revealingPotionSplashPlacesLight(GameTestHelper helper) {
        // A stone floor gives the simulated hit a solid block and top face.
        helper.setBlock(FLOOR_POS, Blocks.STONE);
        ServerLevel level = helper.getLevel();
        BlockPos floorPos = helper.absolutePos(FLOOR_POS);

        Holder<Potion> revealing = BuiltInRegistries.POTION.wrapAsHolder(ModPotions.REVEALING.get());
        ItemStack potionStack = new ItemStack(Items.SPLASH_POTION);
        potionStack.set(DataComponents.POTION_CONTENTS, new PotionContents(revealing));

        // atCenterOf puts the point half a block up inside the floor block; adding 0.5 moves it to
        // the top surface. For a floor at y = 64 that gives y = 65.0.
        Vec3 hitVec = Vec3.atCenterOf(floorPos).add(0, 0.5, 0);
        // The projectile is constructed but never added to the level. It only carries the potion
        // stack into the impact handler.
        ThrownSplashPotion potion = new ThrownSplashPotion(level, hitVec.x, hitVec.y, hitVec.z, potionStack);
        BlockHitResult hitResult = new BlockHitResult(hitVec, Direction.UP, floorPos, false);

        // The impact handler is called directly with a hit on the floor's top face instead of
        // letting the projectile fly.
        PotionEvents.onPotionImpact(potion, hitResult);

        // The light is expected in the block above the hit face, which is the absolute position of
        // POS.
        BlockPos lightPos = floorPos.above();
        helper.assertTrue(level.getBlockState(lightPos).is(ModBlocks.TEMPORARY_LIGHT.get()),
                "expected a temporary light block above the impact");
        helper.succeed();
    }

    /** A strong revealing splash places the plus-shaped cross of light. */
    public static void revealingPotionStrongSplashPlacesCross(GameTestHelper helper) {
        helper.setBlock(FLOOR_POS, Blocks.STONE);
        ServerLevel level = helper.getLevel();
        BlockPos floorPos = helper.absolutePos(FLOOR_POS);

        Holder<Potion> revealingStrong = BuiltInRegistries.POTION.wrapAsHolder(ModPotions.REVEALING_STRONG.get());
        ItemStack potionStack = new ItemStack(Items.SPLASH_POTION);
        potionStack.set(DataComponents.POTION_CONTENTS, new PotionContents(revealingStrong));

        Vec3 hitVec = Vec3.atCenterOf(floorPos).add(0, 0.5, 0);
        ThrownSplashPotion potion = new ThrownSplashPotion(level, hitVec.x, hitVec.y, hitVec.z, potionStack);
        BlockHitResult hitResult = new BlockHitResult(hitVec, Direction.UP, floorPos, false);

        PotionEvents.onPotionImpact(potion, hitResult);

        // Five positions are checked: the block above the impact and its four horizontal
        // neighbours at the same height. Only these are checked; other blocks are not.
        BlockPos center = floorPos.above();
        helper.assertTrue(level.getBlockState(center).is(ModBlocks.TEMPORARY_LIGHT.get()),
                "expected a light block at the center");
        helper.assertTrue(level.getBlockState(center.north()).is(ModBlocks.TEMPORARY_LIGHT.get()),
                "expected a light block to the north");
        helper.assertTrue(level.getBlockState(center.south()).is(ModBlocks.TEMPORARY_LIGHT.get()),
                "expected a light block to the south");
        helper.assertTrue(level.getBlockState(center.east()).is(ModBlocks.TEMPORARY_LIGHT.get()),
                "expected a light block to the east");
        helper.assertTrue(level.getBlockState(center.west()).is(ModBlocks.TEMPORARY_LIGHT.get()),
                "expected a light block to the west");
        helper.succeed();
    }

    /** The glow torch emits the configured light level. */
    public static void glowTorchLightLevel(GameTestHelper helper) {
        helper.setBlock(POS, com.zalmemex.registry.ModBlocks.GLOW_TORCH.get());
        BlockState state = helper.getBlockState(POS);
        // The expected value is read from the live config, so the test follows whatever light
        // level is configured rather than a fixed number.
        helper.assertValueEqual(state.getLightEmission(), com.zalmemex.config.GlowUpConfig.get().glowTorchLightLevel,
                "glow torch light level");
        helper.succeed();
    }

    /** Glow paste is revealed as soon as it is placed. */
    public static void glowPasteRevealedOnPlace(GameTestHelper helper) {
        helper.setBlock(POS, com.zalmemex.registry.ModBlocks.GLOW_PASTE.get());
        // The property is checked right after placement, with no ticks in between, so REVEALED
        // must already be true when the block is placed.
        helper.assertBlockProperty(POS,
                com.zalmemex.blocks.GlowPasteBlock.REVEALED, true);
        helper.succeed();
    }

    /** Dyeing a sheep with glow ink marks it through the dedicated access interface. */
    public static void glowInkSheepMarksGlowing(GameTestHelper helper) {
        // The sheep is spawned at the relative POS, and the player holds glow ink for the
        // interaction.
        Sheep sheep = helper.spawn(EntityTypes.SHEEP, POS);
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GLOW_INK_SAC));
        // The mod's entity-interact handler is called directly; SUCCESS shows it took the glow-ink
        // path.
        InteractionResult result = CommonEvents.handleEntityInteract(player, sheep, InteractionHand.MAIN_HAND);
        helper.assertTrue(result == InteractionResult.SUCCESS, "expected the interaction to succeed");
        // The sheep is cast straight to the access interface, which its runtime class is expected
        // to implement.
        helper.assertTrue(((GlowInkSheepAccess) sheep).glowUp$isGlowInked(),
                "expected the sheep to be glow inked");
        helper.succeed();
    }

    /** Disabling glowing banners in the config stops the loom from producing a glow result. */
    public static void featureGateDisablesBannerGlow(GameTestHelper helper) {
        // The config object is shared by the whole server. The original value is saved so the
        // finally block can restore it even when an assertion throws partway through.
        boolean original = com.zalmemex.config.GlowUpConfig.get().enableGlowingBanners;
        try {
            // Apart from this flag, the setup matches bannerGlowBaseNoPattern, which does produce
            // a result. An empty result here therefore shows the setting is what blocks it.
            com.zalmemex.config.GlowUpConfig.get().enableGlowingBanners = false;

            Player player = helper.makeMockPlayer(GameType.SURVIVAL);
            LoomMenu menu = new LoomMenu(1, player.getInventory());
            menu.getBannerSlot().set(new ItemStack(Items.BANNER.pick(DyeColor.WHITE)));
            menu.getPatternSlot().set(new ItemStack(Items.GLOW_INK_SAC));

            menu.slotsChanged(player.getInventory());
            ItemStack result = menu.getResultSlot().getItem();
            helper.assertTrue(result.isEmpty(), "expected no glow result while the feature is disabled");
        } finally {
            // The value is restored before succeed runs, so tests that follow see the original
            // setting whether this one passed or failed.
            com.zalmemex.config.GlowUpConfig.get().enableGlowingBanners = original;
        }
        helper.succeed();
    }
}
