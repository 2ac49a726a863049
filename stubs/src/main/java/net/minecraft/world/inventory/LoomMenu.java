// Stand-in for Minecraft's LoomMenu: banner, dye and pattern slots and a result slot. A banner,
// a dye and a pattern item make the banner with one layer more; taking it spends the banner and
// the dye. The anonymous classes keep the game's numbering: $5 is the pattern slot, $6 the result.
package net.minecraft.world.inventory;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.BannerPatternItem;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

public class LoomMenu extends AbstractContainerMenu {
    private final Container inputContainer = new SimpleContainer(3) {
        @Override
        public void setChanged() {
            LoomMenu.this.slotsChanged(this);
        }
    };
    private final Container outputContainer = new SimpleContainer(1) {};
    private final Slot bannerSlot;
    private final Slot dyeSlot;
    private final Slot patternSlot;
    private final Slot resultSlot;

    public LoomMenu(Player player) {
        // Sets itself as the player's open menu, which the game's loom constructor does not do; in
        // the game, opening the screen is what sets it.
        player.containerMenu = this;
        bannerSlot = addSlot(new Slot(inputContainer, 0) {
            @Override
            public boolean mayPlace(ItemStack stack) { return stack.getItem() instanceof BannerItem; }
        });
        dyeSlot = addSlot(new Slot(inputContainer, 1) {
            @Override
            public boolean mayPlace(ItemStack stack) { return stack.getItem() instanceof DyeItem; }
        });
        patternSlot = addSlot(new Slot(inputContainer, 2) {
            @Override
            public boolean mayPlace(ItemStack stack) { return stack.getItem() instanceof BannerPatternItem; }
        });
        resultSlot = addSlot(new Slot(outputContainer, 0) {
            @Override
            public boolean mayPlace(ItemStack stack) { return false; }

            @Override
            public void onTake(Player taker, ItemStack stack) {
                bannerSlot.remove(1);
                dyeSlot.remove(1);
                super.onTake(taker, stack);
            }
        });
    }

    public Slot getResultSlot() { return resultSlot; }

    @Override
    public void slotsChanged(Container container) {
        ItemStack banner = bannerSlot.getItem();
        ItemStack dye = dyeSlot.getItem();
        ItemStack pattern = patternSlot.getItem();
        // Unlike the game's loom, there is no cap on layers (the game leaves the result empty once
        // the banner has six), and the pattern can only come from a pattern item, while the game
        // also offers patterns that need none.
        if (!banner.isEmpty() && !dye.isEmpty() && pattern.getItem() instanceof BannerPatternItem patternItem) {
            setupResultSlot(patternItem.getBannerPattern());
        } else {
            resultSlot.set(ItemStack.EMPTY);
        }
    }

    private void setupResultSlot(Holder<BannerPattern> pattern) {
        ItemStack result = bannerSlot.getItem().copyWithCount(1);
        BannerPatternLayers layers = result.get(DataComponents.BANNER_PATTERNS);
        result.set(DataComponents.BANNER_PATTERNS, (layers == null ? BannerPatternLayers.EMPTY : layers)
                .add(pattern.key().identifier(), ((DyeItem) dyeSlot.getItem().getItem()).getDyeColor()));
        resultSlot.set(result);
    }
}
