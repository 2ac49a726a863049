// Stand-in for Blaze3D's PoseStack; the stand-in renderer draws unplaced quads, so it keeps no matrices.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
