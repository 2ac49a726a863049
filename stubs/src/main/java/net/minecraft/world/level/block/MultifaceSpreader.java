// Stand-in for Minecraft's MultifaceSpreader; only random ticks would use it, and glow paste opts out.
package net.minecraft.world.level.block;

public class MultifaceSpreader {
    public MultifaceSpreader(MultifaceBlock block) {
    }
}
