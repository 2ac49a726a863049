// Stand-in for FML's ModList: the mods the loader found, plus those the neoforge.loadedMods
// property names (comma-separated), which stands for other mod jars in the mods folder.
package net.neoforged.fml;

import java.util.Arrays;

import net.neoforged.fml.loading.ModLoader;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private ModList() {}

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) {
        return ModLoader.INSTANCE.modIds().contains(modId)
                || Arrays.asList(System.getProperty("neoforge.loadedMods", "").split(",")).contains(modId);
    }
}
