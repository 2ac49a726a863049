// Stand-in for Minecraft's RecipeManager: loads every data/<namespace>/recipe/*.json on the class
// path through the codec of the serializer its "type" names, and finds the smithing recipe that
// matches an input.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

/**
 * Minecraft logs a recipe it cannot parse and goes on; here one unknown type stops the whole load.
 */
public final class RecipeManager {
    private final List<Object> recipes = new ArrayList<>();

    public static RecipeManager load() {
        RecipeManager manager = new RecipeManager();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("data"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try (FileSystem jar = FileSystems.newFileSystem(uri, Map.of())) {
                        manager.loadFrom(jar.getPath("data"));
                    }
                } else {
                    manager.loadFrom(Path.of(uri));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return manager;
    }

    private void loadFrom(Path data) throws IOException {
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.filter(p -> p.toString().matches(".*/recipe/[^/]+\\.json")).toList()) {
                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(json.get("type").getAsString()));
                if (serializer == null) throw new IllegalArgumentException("Unknown recipe type in " + file);
                recipes.add(serializer.codec().decode(json));
            }
        }
    }

    /**
     * The type argument is ignored: the first loaded SmithingRecipe that matches is returned,
     * while Minecraft searches only recipes of the given type.
     */
    public Optional<SmithingRecipe> getRecipeFor(RecipeType<SmithingRecipe> type, SmithingRecipeInput input, Level level) {
        return recipes.stream().filter(SmithingRecipe.class::isInstance).map(SmithingRecipe.class::cast)
                .filter(recipe -> recipe.matches(input, level)).findFirst();
    }
}
