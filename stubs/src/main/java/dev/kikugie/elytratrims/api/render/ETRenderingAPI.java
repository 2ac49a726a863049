// Stand-in for Elytra Trims' rendering API: other mods wrap a renderer's parameters and its draw
// call; render runs the parameter wrappers, then the draw through every call wrapper.
package dev.kikugie.elytratrims.api.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import net.minecraft.client.renderer.SubmitNodeCollector;

public final class ETRenderingAPI {
    public interface RenderCallWrapper {
        boolean call(ETRenderParameters parameters, SubmitNodeCollector collector, BiFunction<ETRenderParameters, SubmitNodeCollector, Boolean> draw);
    }

    private static final Map<ETRendererID, List<Consumer<ETRenderParameters>>> PARAMETERS = new HashMap<>();
    private static final Map<ETRendererID, List<RenderCallWrapper>> CALLS = new HashMap<>();

    private ETRenderingAPI() {}

    public static void wrapRenderParameters(ETRendererID id, Consumer<ETRenderParameters> wrapper) {
        PARAMETERS.computeIfAbsent(id, k -> new ArrayList<>()).add(wrapper);
    }

    public static void wrapRenderCall(ETRendererID id, RenderCallWrapper wrapper) {
        CALLS.computeIfAbsent(id, k -> new ArrayList<>()).add(wrapper);
    }

    public static boolean render(ETRendererID id, ETRenderParameters parameters, SubmitNodeCollector collector,
                                 BiFunction<ETRenderParameters, SubmitNodeCollector, Boolean> draw) {
        PARAMETERS.getOrDefault(id, List.of()).forEach(wrapper -> wrapper.accept(parameters));
        BiFunction<ETRenderParameters, SubmitNodeCollector, Boolean> chain = draw;
        for (RenderCallWrapper wrapper : CALLS.getOrDefault(id, List.of())) {
            BiFunction<ETRenderParameters, SubmitNodeCollector, Boolean> inner = chain;
            chain = (p, c) -> wrapper.call(p, c, inner);
        }
        return chain.apply(parameters, collector);
    }
}
