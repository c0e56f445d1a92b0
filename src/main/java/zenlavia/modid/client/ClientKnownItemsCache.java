/*
 * Keeps the latest known-items snapshot in static fields: a list of items, a list of discoverer
 * names matched to it by index, and a border size, all replaced together by update. Callers get
 * back the stored lists themselves, and lookups by item go through the item list's indexOf.
 */
package zenlavia.modid.client;

import java.util.List;

import net.minecraft.world.item.Item;

public class ClientKnownItemsCache {

    private static List<Item> items = List.of();
    private static List<String> discoverers = List.of();
    private static double borderSize = 1;

    public static void update(List<Item> newItems, List<String> newDiscoverers, double newBorderSize) {
        items = newItems;
        discoverers = newDiscoverers;
        borderSize = newBorderSize;
    }

    public static List<Item> getItems() {
        return items;
    }

    public static double getBorderSize() {
        return borderSize;
    }

    public static String getDiscoverer(Item item) {
        int idx = items.indexOf(item);
        // For an item that is not in the list this returns "Unbekannt". If an item appears twice,
        // the first index wins. The discoverer list is expected to be at least as long as the item
        // list.
        return idx >= 0 ? discoverers.get(idx) : "Unbekannt";
    }

    public static List<String> getDiscoverersList() {
        return discoverers;
    }
}
