// Stand-in for Elytra Trims' render method of a renderer id.
package dev.kikugie.elytratrims.api.render;

public enum ETRenderMethod { PRE, POST }
