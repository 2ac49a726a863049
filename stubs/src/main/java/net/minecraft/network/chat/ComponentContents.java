// Stand-in for Minecraft's component contents: what a component says before styling.
package net.minecraft.network.chat;

public interface ComponentContents {
}
