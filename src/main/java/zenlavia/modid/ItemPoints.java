package zenlavia.modid;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Loads item-equals-border.json into static lookup maps. A point value is found by exact item
 * first, then by the first matching tag in file order, then by defaultPoints.
 */
public class ItemPoints {

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH =
			FabricLoader.getInstance().getConfigDir().resolve("item-equals-border.json");

	private static ItemPointsConfig config;
	private static final Map<Item, Integer> resolvedItemPoints = new LinkedHashMap<>();
	private static final Map<TagKey<Item>, Integer> resolvedTagPoints = new LinkedHashMap<>();

	public static void load() {
		try {
			if (!Files.exists(CONFIG_PATH)) {
				// If there is no file, copy the bundled resource. Only if that resource is also
				// absent are the hardcoded defaults written.
				Files.createDirectories(CONFIG_PATH.getParent());
				// Aus den Classpath-Ressourcen laden statt hardcoded
				try (InputStream in = ItemPoints.class.getResourceAsStream("/item-equals-border.json")) {
					if (in != null) {
						Files.copy(in, CONFIG_PATH);
					} else {
						// Fallback: hardcoded default falls Ressource fehlt
						config = ItemPointsConfig.createDefault();
						save();
					}
				}
			}
			// Reads from disk even after just copying or saving, so the config always reflects the
			// file's actual content.
			if (Files.exists(CONFIG_PATH)) {
				try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
					config = GSON.fromJson(reader, ItemPointsConfig.class);
				}
			}
		} catch (IOException | JsonParseException e) {
			ZenlaVia.LOGGER.error("Konnte item-equals-border.json nicht laden, nutze Defaults", e);
			config = ItemPointsConfig.createDefault();
		}
		// Leere Datei liefert null
		if (config == null) {
			config = ItemPointsConfig.createDefault();
		}
		resolveEntries();
	}

	private static void save() throws IOException {
		Files.createDirectories(CONFIG_PATH.getParent());
		try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
			GSON.toJson(config, writer);
		}
	}

	private static void resolveEntries() {
		// Clearing first means a repeated load() replaces the previous entries instead of merging
		// with them.
		resolvedItemPoints.clear();
		resolvedTagPoints.clear();

		for (Map.Entry<String, Integer> entry : config.itemPoints.entrySet()) {
			Identifier id = Identifier.parse(entry.getKey());
			Optional<Item> item = BuiltInRegistries.ITEM.getOptional(id);
			// Unknown item ids are logged and skipped. Tag ids are never checked, so an unknown
			// tag simply never matches.
			if (item.isPresent()) {
				resolvedItemPoints.put(item.get(), entry.getValue());
			} else {
				ZenlaVia.LOGGER.warn("Unbekanntes Item in item-equals-border.json: {}", entry.getKey());
			}
		}

		for (Map.Entry<String, Integer> entry : config.tagPoints.entrySet()) {
			Identifier id = Identifier.parse(entry.getKey());
			TagKey<Item> tag = TagKey.create(Registries.ITEM, id);
			resolvedTagPoints.put(tag, entry.getValue());
		}
	}

	public static int getPoints(Item item) {
		Integer direct = resolvedItemPoints.get(item);
		if (direct != null) return direct;

		// resolvedTagPoints keeps file order. For an item in several tags the first listed tag
		// wins, so list higher tiers first.
		for (Map.Entry<TagKey<Item>, Integer> tier : resolvedTagPoints.entrySet()) {
			if (item.builtInRegistryHolder().is(tier.getKey())) {
				return tier.getValue();
			}
		}
		return config.defaultPoints;
	}

	/**
	 * Thresholds are inclusive, e.g. 20 gives orange and 19 gives magenta. Values below 2,
	 * including zero and negatives, give grey. All colours are ARGB with full alpha.
	 */
	public static int getColor(int points) {
		if (points >= 50) return 0xFFFF0000; // rot
		if (points >= 20) return 0xFFFFAA00; // orange
		if (points >= 10) return 0xFFFF00FF; // magenta
		if (points >= 5)  return 0xFF55FFFF; // türkis
		if (points >= 2)  return 0xFF55FF55; // grün
		return 0xFFAAAAAA;                   // grau
	}
}
