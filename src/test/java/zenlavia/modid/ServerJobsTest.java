/*
 * Drives the mod through Game.play with text commands and checks the chat and border lines it
 * prints. Each test starts with no world and no config file. Further play calls in one test
 * relaunch on that same world, which is how saving and the first-finder rules are checked.
 */
package zenlavia.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static zenlavia.modid.Game.assertPrinted;
import static zenlavia.modid.Game.play;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import zenlavia.modid.client.ClientKnownItemsCache;

class ServerJobsTest {

	private static final Path CONFIG = Game.DIR.resolve("config/item-equals-border.json");
	private static final Path SAVED = Game.DIR.resolve("world/data/item-equals-border/known_items.json");

	@BeforeEach
	void newWorld() throws IOException {
		Game.newWorld();
		Files.deleteIfExists(CONFIG);
	}

	@Test
	void configIsCopiedOnFirstStartThenReadAsEdited() throws IOException {
		play();
		// With no config file, the first start writes the bundled resource byte for byte.
		assertEquals(new String(ItemPoints.class.getResourceAsStream("/item-equals-border.json").readAllBytes()), Files.readString(CONFIG));

		// Expected: diamond 7 from itemPoints, oak log 4 through the logs tag, and stick 2 from
		// defaultPoints; the unknown item id must not stop the rest from applying.
		Files.writeString(CONFIG, "{\"defaultPoints\": 2, \"itemPoints\": {\"minecraft:diamond\": 7, \"minecraft:no_such_item\": 9},"
				+ " \"tagPoints\": {\"minecraft:logs\": 4}}");
		assertPrinted(play("join Alex", "give Alex diamond", "give Alex oak_log", "give Alex stick", "tick 10"),
				"Diamond (+7 Punkte)", "Oak Log (+4 Punkte)", "Stick (+2 Punkte)");

		Files.writeString(CONFIG, "");
		// A new world is needed because diamond is already known from the last run. An empty file
		// gives the bundled points, diamond 5 and iron sword 3.
		Game.newWorld();
		assertPrinted(play("join Alex", "give Alex diamond", "give Alex iron_sword", "tick 10"), "Diamond (+5 Punkte)", "Iron Sword (+3 Punkte)");

		// The trailing comma makes this invalid JSON, and the expected 5 shows the bundled points
		// are used rather than the 8.
		Files.writeString(CONFIG, "{\"itemPoints\": {\"minecraft:diamond\": 8,}");
		Game.newWorld();
		assertPrinted(play("join Alex", "give Alex diamond", "tick 10"), "Diamond (+5 Punkte)");
	}

	@Test
	void serverStartSetsSpawnAndOverworldBorder() throws IOException {
		assertPrinted(play("status"), "overworld: border centre 0.5,0.5 size 1.0", "spawn 0,-60,0, respawn radius 0");
	}

	@Test
	void newItemGrowsBorderOnlyForItsFirstFinder() throws IOException {
		// The border grows from 1 to 11 for Alex's diamond, which fits 1 plus two per point.
		String printed = play("join Alex", "join Bob", "give Alex diamond", "tick 10", "give Bob diamond", "tick 30", "status");
		assertPrinted(printed, "[Chat] Alex hat entdeckt: Diamond (+5 Punkte)", "overworld: border centre 0.5,0.5 size 11.0");
		assertFalse(printed.contains("Bob hat entdeckt"), printed);
	}

	@Test
	void firstNetherEntryCentresNetherBorderAndItGrowsAlong() throws IOException {
		// Alex's entry at x 100, z -20 centres the nether border on that block's middle,
		// 100.5,-19.5; Bob's later entry does not move it.
		String printed = play("join Alex", "join Bob", "nether Alex 100 64 -20", "tick", "nether Bob 5 64 5", "tick",
				"give Bob diamond", "tick 30", "status");
		assertPrinted(printed, "[Chat] Alex hat zum ersten Mal den Nether betreten – Border-Zentrum im Nether gesetzt!",
				"the_nether: border centre 100.5,-19.5 size 11.0");
		assertFalse(printed.contains("Bob hat zum ersten Mal"), printed);
	}

	@Test
	void joiningPlayerIsSentKnownItems() throws IOException {
		play("join Alex", "give Alex diamond", "tick 10");
		ClientKnownItemsCache.update(List.of(), List.of(), 1);
		play("join Bob");
		assertEquals(List.of(BuiltInRegistries.ITEM.getOptional(Identifier.parse("diamond")).orElseThrow()), ClientKnownItemsCache.getItems());
		assertEquals(List.of("Alex"), ClientKnownItemsCache.getDiscoverersList());
		assertEquals(11, ClientKnownItemsCache.getBorderSize());
	}

	@Test
	void worldDataIsSavedOnStopAndLoadedOnStart() throws IOException {
		play("join Alex", "give Alex diamond", "tick 10", "nether Alex 100 64 -20", "tick");
		assertPrinted(play("status"), "overworld: border centre 0.5,0.5 size 11.0", "the_nether: border centre 100.5,-19.5 size 11.0");

		// The save now holds diamond as known, size 9 and no nether entry, so the next run shows
		// size 9, no discovery, and a nether border at its default.
		Files.writeString(SAVED, "{\"known_items\": [\"minecraft:diamond\"], \"border_size\": 9.0}");
		String printed = play("join Alex", "give Alex diamond", "tick 10", "status");
		assertPrinted(printed, "overworld: border centre 0.5,0.5 size 9.0", "the_nether: border centre 0.0,0.0 size 5.9999968E7");
		assertFalse(printed.contains("hat entdeckt"), printed);
	}
}
