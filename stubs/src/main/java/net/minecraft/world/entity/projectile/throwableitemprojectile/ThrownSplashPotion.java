// Stand-in for Minecraft's thrown splash potion.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Hitting something splashes no effects in this stub, unlike the game.
 */
public class ThrownSplashPotion extends AbstractThrownPotion {
    public ThrownSplashPotion(Level level, double x, double y, double z, ItemStack item) {
        super(level, x, y, z, item);
    }
}
