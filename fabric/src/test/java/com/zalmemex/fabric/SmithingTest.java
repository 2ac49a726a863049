/*
 * Checks the armour trim smithing recipes, queried through a RecipeManager loaded once for the
 * class. A trimmed iron chestplate matches the glow recipe with a glow ink sac and the echo recipe
 * with an echo shard. Each recipe marks the result with its own custom-data key and drops the
 * other key, so the two can swap back and forth. Armour already carrying the requested key, armour
 * without a trim, or a gate turned off yields no match. An older echo key is read as echo and
 * rewritten.
 */
package com.zalmemex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmemex.config.GlowUpConfig;
import com.zalmemex.recipes.EchoTrimSmithingRecipe;
import com.zalmemex.recipes.GlowTrimSmithingRecipe;
import com.zalmemex.registry.ModItems;
import com.zalmemex.util.NBTUtil;

import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.equipment.trim.ArmorTrim;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SmithingTest {
    private static final String GLOW = "GlowUp_GlowingTrim";
    private static final String ECHO = "GlowUp_EchoTrim";
    private static RecipeManager recipes;
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() {
        FabricStart.start(null);
        recipes = RecipeManager.load();
    }

    private static ItemStack trimmedChestplate() {
        ItemStack stack = new ItemStack(Items.IRON_CHESTPLATE);
        stack.set(DataComponents.TRIM, new ArmorTrim(Identifier.withDefaultNamespace("quartz"), Identifier.withDefaultNamespace("coast")));
        return stack;
    }

    /**
     * Both the glow and echo lookups put the glow trim template in the template slot, so only the
     * addition tells them apart.
     */
    private static SmithingRecipeInput input(ItemStack base, Item addition) {
        return new SmithingRecipeInput(new ItemStack(ModItems.GLOW_TRIM_TEMPLATE.get()), base, new ItemStack(addition));
    }

    private Optional<SmithingRecipe> find(ItemStack base, Item addition) {
        return recipes.getRecipeFor(RecipeType.SMITHING, input(base, addition), level);
    }

    /**
     * orElseThrow makes a missing recipe fail with NoSuchElementException instead of returning an
     * empty stack.
     */
    private ItemStack smith(ItemStack base, Item addition) {
        return find(base, addition).orElseThrow().assemble(input(base, addition));
    }

    @Test
    void glowAndEchoRecipesMatchAssembleAndSwap() {
        ItemStack base = trimmedChestplate();
        assertInstanceOf(GlowTrimSmithingRecipe.class, find(base, Items.GLOW_INK_SAC).orElseThrow());
        ItemStack glowing = smith(base, Items.GLOW_INK_SAC);
        assertTrue(NBTUtil.isGlowing(glowing, GLOW));
        // The base stack still has no custom data afterwards, so assembling left it untouched.
        assertNull(base.get(DataComponents.CUSTOM_DATA), "the input stays as it was");

        assertInstanceOf(EchoTrimSmithingRecipe.class, find(base, Items.ECHO_SHARD).orElseThrow());
        // Smithing the glowing piece with an echo shard replaces the glow key with the echo key
        // rather than adding a second flag.
        ItemStack echo = smith(glowing, Items.ECHO_SHARD);
        assertTrue(NBTUtil.isGlowing(echo, ECHO));
        assertFalse(NBTUtil.isGlowing(echo, GLOW));
        ItemStack back = smith(echo, Items.GLOW_INK_SAC);
        assertTrue(NBTUtil.isGlowing(back, GLOW));
        assertFalse(NBTUtil.isGlowing(back, ECHO));
    }

    @Test
    void flaggedOrUntrimmedArmorAndGatesOffFindNoRecipe() {
        // A piece already marked by the same addition finds no recipe, so the flag cannot be
        // applied twice.
        assertTrue(find(smith(trimmedChestplate(), Items.GLOW_INK_SAC), Items.GLOW_INK_SAC).isEmpty());
        assertTrue(find(smith(trimmedChestplate(), Items.ECHO_SHARD), Items.ECHO_SHARD).isEmpty());
        assertTrue(find(new ItemStack(Items.IRON_CHESTPLATE), Items.GLOW_INK_SAC).isEmpty());

        SmithingRecipe glow = find(trimmedChestplate(), Items.GLOW_INK_SAC).orElseThrow();
        SmithingRecipe echo = find(trimmedChestplate(), Items.ECHO_SHARD).orElseThrow();
        GlowUpConfig.Config config = GlowUpConfig.get();
        config.enableGlowingArmorTrims = false;
        config.enableEchoArmorTrims = false;
        try {
            assertTrue(find(trimmedChestplate(), Items.GLOW_INK_SAC).isEmpty());
            assertTrue(find(trimmedChestplate(), Items.ECHO_SHARD).isEmpty());
            // Recipes fetched before the gates were turned off still assemble to an empty stack,
            // so assemble checks the gate as well as matching.
            assertTrue(glow.assemble(input(trimmedChestplate(), Items.GLOW_INK_SAC)).isEmpty());
            assertTrue(echo.assemble(input(trimmedChestplate(), Items.ECHO_SHARD)).isEmpty());
        } finally {
            config.enableGlowingArmorTrims = true;
            config.enableEchoArmorTrims = true;
        }
    }

    @Test
    void oldEchoKeyReadsAsEchoAndIsRewritten() {
        ItemStack old = trimmedChestplate();
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("glow_up:echo_trim", true);
        old.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        // The lookup alone rewrote the stored tag: after it, the new echo key is set and the old
        // one is gone.
        assertTrue(find(old, Items.ECHO_SHARD).isEmpty(), "already echo");
        CompoundTag rewritten = old.get(DataComponents.CUSTOM_DATA).copyTag();
        assertTrue(rewritten.getBoolean(ECHO));
        assertFalse(rewritten.contains("glow_up:echo_trim"));
    }
}
