/*
 * Tests the known-items screen: each test replays the same finds and J press, then its own
 * commands, and reads what was rendered. play keeps the output from the first '> key j' echo on,
 * so a J in a test's own commands stays in. renders splits at each '> render' echo, with index 0
 * holding what came before the first render. items counts item lines.
 */
package zenlavia.modid.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static zenlavia.modid.Game.assertPrinted;
import static zenlavia.modid.Game.play;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import zenlavia.modid.Game;

class ClientJobsTest {

    // Alex findet Diamant (5), Bob Eichenstamm und Stock (je 1); J öffnet den Bildschirm bei 640x360
    private static final String[] FOUND = {"join Alex", "join Bob", "give Alex diamond", "give Bob oak_log", "give Bob stick", "tick 10", "key j"};

    @BeforeEach
    void newWorld() throws IOException {
        Game.newWorld();
    }

    private static String play(String... commands) throws IOException {
        String[] all = new String[FOUND.length + commands.length];
        System.arraycopy(FOUND, 0, all, 0, FOUND.length);
        System.arraycopy(commands, 0, all, FOUND.length, commands.length);
        String printed = Game.play(all);
        return printed.substring(printed.indexOf("> key j"));
    }

    /** Was jedes "render" ausgab, in Reihenfolge. */
    private static String[] renders(String printed) {
        return printed.split("> render");
    }

    private static int items(String render) {
        // Split gives one more piece than there are separators, hence the -1; a render with no
        // item lines gives 0.
        return render.split("\nitem ").length - 1;
    }

    @Test
    void updatePayloadFillsCache() throws IOException {
        play();
        assertEquals(3, ClientKnownItemsCache.getItems().size());
        assertEquals("Alex", ClientKnownItemsCache.getDiscoverer(BuiltInRegistries.ITEM.byId(2)));
        // 15 fits 1 plus two per point for 5 + 1 + 1 points.
        assertEquals(15, ClientKnownItemsCache.getBorderSize());
    }

    @Test
    void keyOpensScreenOverOpenOneAndCloseReturnsToIt() throws IOException {
        // The click at 10,265 leaves 3 items. After a second J and Escape the render still shows
        // 3, so the first screen returns with its state, and the click at 620,10 leaves no screen
        // open.
        String[] r = renders(play("click 10 265", "key j", "key escape", "render", "click 620 10", "render"));
        assertEquals(3, items(r[1]));
        assertPrinted(r[2], "Error: no screen is open");
    }

    @Test
    void screenShowsEveryItemAndSearchSurvivesNewSize() throws IOException {
        // Typing dIA matches diamond and diamond_sword regardless of case. Typing nothing restores
        // the full list, and after a resize the query DIA and its two matches remain.
        String[] r = renders(play("render", "click 10 340", "type dIA", "render", "type", "render", "type DIA", "size 800 400", "render"));
        assertPrinted(r[1], "Current Border Size: 15.0", "Item Count: 3",
                "item 199,47 minecraft:apple\nfill 199,47 215,63 #99000000", "item 199,175 minecraft:diamond\ntext");
        assertPrinted(r[2], "minecraft:diamond\n", "minecraft:diamond_sword");
        assertEquals(2, items(r[2]));
        assertEquals(items(r[1]), items(r[3]));
        assertPrinted(r[4], "\"DIA\"", "minecraft:diamond_sword");
        assertEquals(2, items(r[4]));
    }

    @Test
    void screenSortsFiltersAndScrolls() throws IOException {
        String[] r = renders(play("click 10 315", "render", "click 10 265", "render", "click 10 265", "click 10 290", "render",
                "click 10 315", "click 10 290", "scroll 300 100 -100", "render"));
        assertPrinted(r[1], "Sortierung: Punkte", "item 199,47 minecraft:elytra", "item 263,47 minecraft:netherite_ingot", "item 327,47 minecraft:diamond");
        assertEquals(3, items(r[2]));
        // The trailing newline keeps diamond_sword from counting as diamond.
        assertFalse(r[3].contains("minecraft:diamond\n"), r[3]);
        assertPrinted(r[4], "Sortierung: A-Z", "item 263,263 minecraft:wooden_sword");
    }

    @Test
    void itemCellShowsTierColourTruncatedNameAndTooltip() throws IOException {
        // The cursor at 200,180 falls in the diamond cell at 199,175, and at 200,50 in the apple
        // cell at 199,47, as the two tooltips show.
        assertPrinted(play("render 200 180", "render 200 50"),
                "scrolling \"Diamond\" 183..231,199 #55FFFF", "tooltip \"Diamond | 5 Punkte | Entdeckt von: Alex\"",
                "tooltip \"Apple | 1 Punkt | Noch nicht entdeckt\"", "text 247,71 #FF888888 \"Birch...\"");
    }

    @Test
    void leaderboardRanksByPointsAndStopsAtItsBottom() throws IOException {
        assertPrinted(play("render"), "blit skins:alex 495,57", "text 517,57 #FFFFFFFF \"1. Alex\"", "\"5 Punkte\"", "\"2. Bob\"", "\"2 Punkte\"");
        String small = play("size 640 130", "render");
        assertPrinted(small, "1. Alex");
        assertFalse(small.contains("2. Bob"), small);
        // A new launch with only Bob online: Alex, offline, still ranks first and gets the default
        // skin, one 24-pixel row above Bob.
        assertPrinted(Game.play("join Bob", "key j", "render"), "blit minecraft:textures/entity/player/wide/steve.png 495,57", "blit skins:bob 495,81");
    }
}
