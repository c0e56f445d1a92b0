/*
 * Holds a point table for items: a fallback score plus per-item-id and per-tag scores, both kept
 * in insertion order by linked maps. createDefault fills a small hard-coded table of five item ids
 * and two tags.
 */
package zenlavia.modid;

import java.util.LinkedHashMap;
import java.util.Map;

public class ItemPointsConfig {

	public int defaultPoints = 1;
	public Map<String, Integer> itemPoints = new LinkedHashMap<>();
	public Map<String, Integer> tagPoints = new LinkedHashMap<>();

	public static ItemPointsConfig createDefault() {
		ItemPointsConfig config = new ItemPointsConfig();

		// Nur als absoluter Fallback, falls die JSON-Ressource fehlt oder nicht lesbar ist
		config.itemPoints.put("minecraft:netherite_ingot", 10);
		config.itemPoints.put("minecraft:elytra", 10);
		config.itemPoints.put("minecraft:diamond", 5);
		config.itemPoints.put("minecraft:nether_star", 5);

		config.tagPoints.put("minecraft:swords", 3);
		config.tagPoints.put("minecraft:logs", 1);

		return config;
	}
}
