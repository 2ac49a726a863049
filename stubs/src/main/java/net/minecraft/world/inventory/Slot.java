// Stand-in for Minecraft's menu Slot: one container slot, what it accepts, and taking from it.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    private final int index;

    public Slot(Container container, int index) {
        this.container = container;
        this.index = index;
    }

    public ItemStack getItem() { return container.getItem(index); }

    public void set(ItemStack stack) { container.setItem(index, stack); }

    public void setChanged() { container.setChanged(); }

    public boolean mayPlace(ItemStack stack) { return true; }

    /** Takes up to amount from the slot. */
    public ItemStack remove(int amount) {
        ItemStack stack = getItem();
        if (stack.isEmpty()) return ItemStack.EMPTY;
        ItemStack taken = stack.copy();
        taken.shrink(taken.getCount() - Math.min(amount, stack.getCount()));
        stack.shrink(amount);
        setChanged();
        return taken;
    }

    public void onTake(Player player, ItemStack stack) {
        setChanged();
    }
}
