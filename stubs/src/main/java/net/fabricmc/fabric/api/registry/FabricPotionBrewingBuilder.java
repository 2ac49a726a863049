// Stand-in for Fabric API's brewing builder: BUILD runs as the game builds its brewing mixes.
package net.fabricmc.fabric.api.registry;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.item.alchemy.PotionBrewing;

public interface FabricPotionBrewingBuilder {
    Event<BuildCallback> BUILD = Event.create(listeners -> builder -> {
        for (BuildCallback listener : listeners) listener.build(builder);
    }, hooks -> PotionBrewing.BUILD_HOOKS.add(builder -> hooks.invoker().build(builder)));

    interface BuildCallback {
        void build(PotionBrewing.Builder builder);
    }
}
