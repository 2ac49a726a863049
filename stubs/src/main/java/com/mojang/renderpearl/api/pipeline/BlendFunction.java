// Stand-in for the GPU blend functions.
package com.mojang.renderpearl.api.pipeline;

public enum BlendFunction { TRANSLUCENT, ADDITIVE, LIGHTNING }
