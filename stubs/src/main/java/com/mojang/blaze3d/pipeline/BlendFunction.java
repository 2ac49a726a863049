// Stand-in for the GPU blend functions.
package com.mojang.blaze3d.pipeline;

public enum BlendFunction { LIGHTNING }
