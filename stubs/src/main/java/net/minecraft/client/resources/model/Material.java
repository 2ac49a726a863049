// Stand-in for Minecraft's Material: a texture on an atlas.
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.function.Function;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

public record Material(Identifier atlasLocation, Identifier texture) {
    /**
     * The sprite is made fresh here, while the game's material looks it up on the loaded atlas.
     */
    public TextureAtlasSprite sprite() { return new TextureAtlasSprite(atlasLocation, texture); }

    public VertexConsumer buffer(MultiBufferSource buffers, Function<Identifier, RenderType> renderType) {
        return sprite().wrap(buffers.getBuffer(renderType.apply(atlasLocation)));
    }
}
