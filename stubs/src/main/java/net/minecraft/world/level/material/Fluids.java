// Stand-in for Minecraft's fluids: none, a water source and flowing water.
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid();
    public static final Fluid WATER = new Fluid();
    public static final Fluid FLOWING_WATER = new Fluid();

    private Fluids() {}
}
