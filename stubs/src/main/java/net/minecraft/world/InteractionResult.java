// Stand-in for Minecraft's InteractionResult: what a use or click did; anything but PASS ends the chain.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, FAIL, PASS
}
