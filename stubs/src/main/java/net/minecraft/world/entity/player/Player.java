// Stand-in for Minecraft's Player: two hands, creative abilities, a look direction
// and the arm swing the game plays when a use succeeds on the client.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;
    private float xRot;
    private float yRot;
    public InteractionHand swingingArm;
    public AbstractContainerMenu containerMenu;

    public Player(Level level) {
        super(level);
    }

    public Abilities getAbilities() { return abilities; }

    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
    }

    public ItemStack getMainHandItem() { return mainHand; }

    public ItemStack getOffhandItem() { return offHand; }

    public void swing(InteractionHand hand) { swingingArm = hand; }

    /** Pitch (positive looks down) and yaw (0 looks south, 90 west), in degrees. */
    public void setRot(float xRot, float yRot) {
        this.xRot = xRot;
        this.yRot = yRot;
    }

    public float getXRot() { return xRot; }

    public float getYRot() { return yRot; }
}
