// Stand-in for Minecraft's resource manager: assets/<namespace>/<path> from the class path.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public class ResourceManager {
    public Optional<URL> getResource(Identifier id) {
        return Optional.ofNullable(ClassLoader.getSystemResource("assets/" + id.getNamespace() + "/" + id.getPath()));
    }
}
