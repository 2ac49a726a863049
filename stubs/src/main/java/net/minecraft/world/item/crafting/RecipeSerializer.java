// Stand-in for Minecraft's RecipeSerializer: the codec recipe data of its type decodes through.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

public interface RecipeSerializer<T> {
    MapCodec<T> codec();
}
