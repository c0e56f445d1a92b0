// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	public Path gameDir = Path.of("run");

	public static FabricLoader getInstance() { return INSTANCE; }
	public Path getConfigDir() { return gameDir.resolve("config"); }

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		try (Reader reader = new InputStreamReader(FabricLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			JsonArray names = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(key);
			List<T> entrypoints = new ArrayList<>();
			// Entries must be plain class names here, while Fabric Loader also accepts objects
			// with a value and an adapter.
			for (JsonElement name : names == null ? new JsonArray() : names) {
				entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
			}
			return entrypoints;
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create the '" + key + "' entrypoints of fabric.mod.json", e);
		}
	}
}
