// Stand-in for Minecraft's PotionContents: the potion on an item stack and its effects.
package net.minecraft.world.item.alchemy;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;

public record PotionContents(Optional<Holder<Potion>> potion) {
    public PotionContents(Holder<Potion> potion) {
        this(Optional.of(potion));
    }

    public Iterable<MobEffectInstance> getAllEffects() {
        return potion.map(p -> p.value().getEffects()).orElse(java.util.List.of());
    }

    public boolean is(Holder<Potion> other) { return potion.isPresent() && potion.get().value() == other.value(); }
}
