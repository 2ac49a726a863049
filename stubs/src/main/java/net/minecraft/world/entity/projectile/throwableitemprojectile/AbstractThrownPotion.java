// Stand-in for Minecraft's thrown potion: an item-carrying projectile whose hit reaches onHit,
// after which the game discards it. Splashing effects onto mobs is not stood in; nothing here needs it.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public abstract class AbstractThrownPotion extends Entity {
    private final ItemStack item;

    protected AbstractThrownPotion(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        this.item = item.copy();
        setPos(x, y, z);
    }

    public ItemStack getItem() { return item; }

    /** The game's projectile step found something in the way. */
    public void hit(HitResult result) { onHit(result); }

    protected void onHit(HitResult result) {}
}
