// Stand-in for a sprite on a texture atlas.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.resources.Identifier;

public record TextureAtlasSprite(Identifier atlasLocation, Identifier contents) {
    /** The game maps UVs onto the sprite's place on the atlas; the stand-in draws no texels, so it passes vertices on. */
    public VertexConsumer wrap(VertexConsumer consumer) { return consumer; }
}
