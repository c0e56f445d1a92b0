// Stand-in for Minecraft's DimensionDataStorage: <world>/data/<namespace>/<path>.json.
package net.minecraft.world.level.storage;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
	private final Path dir;
	private final Map<SavedDataType<?>, SavedData> loaded = new LinkedHashMap<>();

	public DimensionDataStorage(Path dir) { this.dir = dir; }

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) { return (T) loaded.computeIfAbsent(type, t -> load(type)); }

	private <T extends SavedData> T load(SavedDataType<T> type) {
		if (!Files.exists(file(type))) return type.constructor().get();
		try (Reader reader = Files.newBufferedReader(file(type))) {
			// A read or parse failure throws here, whereas Minecraft logs it.
			return type.codec().decode(JsonParser.parseReader(reader));
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public void save() throws IOException {
		for (Map.Entry<SavedDataType<?>, SavedData> entry : loaded.entrySet()) {
			// The dirty flag is never cleared, so dirty data is rewritten on every save, unlike
			// Minecraft, which resets it.
			if (entry.getValue().isDirty()) write(entry.getKey(), entry.getValue());
		}
	}

	@SuppressWarnings("unchecked")
	private <T extends SavedData> void write(SavedDataType<T> type, SavedData data) throws IOException {
		Files.createDirectories(file(type).getParent());
		Files.writeString(file(type), type.codec().encode((T) data).toString());
	}

	private Path file(SavedDataType<?> type) { return dir.resolve(type.id().namespace()).resolve(type.id().path() + ".json"); }
}
