/*
 * A full screen listing every registered item, filtered by discovered and undiscovered checkboxes
 * and a name search, and sorted A-Z or by points. Each control's callback updates a field and
 * calls refreshItems. That rebuilds the grid's tiles from getSortedAllItems, always taking
 * discovered status from ClientKnownItemsCache. init puts the controls in a left column, the grid
 * in the middle and a LeaderboardWidget on the right. Rendering adds the border size and item
 * count as text in the top corner.
 */
package zenlavia.modid.client;

import zenlavia.modid.ItemPoints;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

import org.jspecify.annotations.NonNull;

public class CollectedItemScreen extends Screen {

    public Screen parent;
    private static final int SIDEBAR_WIDTH = 155;
    private static final int BUTTON_HEIGHT = 20;
    private boolean showDiscovered = true;
    private boolean showUndiscovered = true;
    /**
     * Filter and sort state live in fields, so widgets rebuilt by a later init start from the
     * current choices.
     */
    private String searchQuery = "";
    private EditBox searchBox;
    private Button sortButton;
    private CollectedItemGridWidget gridWidget;

    private enum SortMode {ALPHABETICAL, POINTS}
    private SortMode sortMode = SortMode.ALPHABETICAL;

    public CollectedItemScreen(Component title, Screen parent) {
        super(title);
        this.parent = parent;
    }

    @Override
    protected void init() {
        var closeButton = Button.builder(Component.literal("X"), button -> onClose()).bounds(width - 25, 5, 20, BUTTON_HEIGHT).build();
        addRenderableWidget(closeButton);

        // The click handler flips the mode, relabels the same button and re-sorts the grid.
        // sortButton is assigned before any click can happen, so the lambda can use it.
        sortButton = Button.builder(Component.literal("Sortierung: " + sortLabel()), button -> {
            sortMode = (sortMode == SortMode.ALPHABETICAL) ? SortMode.POINTS : SortMode.ALPHABETICAL;
            sortButton.setMessage(Component.literal("Sortierung: " + sortLabel()));
            refreshItems();
        }).bounds(5, height - 50, 150, BUTTON_HEIGHT).build();
        addRenderableWidget(sortButton);

        var discoveredCheckbox = Checkbox.builder(Component.literal("Entdeckt"), font).pos(5, height - 75).selected(showDiscovered).onValueChange((checkbox, selected) -> {
            showDiscovered = selected;
            refreshItems();
        }).build();
        addRenderableWidget(discoveredCheckbox);

        var undiscoveredCheckbox = Checkbox.builder(Component.literal("Unentdeckt"), font).pos(5, height - 100).selected(showUndiscovered).onValueChange((checkbox, selected) -> {
            showUndiscovered = selected;
            refreshItems();
        }).build();
        addRenderableWidget(undiscoveredCheckbox);

        // The search box is created once and only moved on later init calls, for example on a
        // resize. Typed text and its responder therefore survive.
        if (searchBox == null) {
            searchBox = new EditBox(font, 5, height - 25, 150, BUTTON_HEIGHT, Component.literal("Suche..."));
            searchBox.setResponder(text -> {
                searchQuery = text;
                refreshItems();
            });
        } else {
            searchBox.setPosition(5, height - 25);
        }
        addRenderableWidget(searchBox);

        int margin = 175; // Abstand von den Seiten
        // The grid fills the space between two 175-pixel margins. An 854-wide screen gives a
        // 504-wide grid, which is 7 columns of 64.
        int gridWidth = width - 2 * margin;
        int startY = 40;
        int gridHeight = height - 80;

        // The discovered items are copied into a HashSet so each tile's discovered check is a set
        // lookup.
        gridWidget = new CollectedItemGridWidget(margin, startY, gridWidth, gridHeight, Component.literal("Items"), getSortedAllItems(), new HashSet<>(ClientKnownItemsCache.getItems()));
        addRenderableWidget(gridWidget);

        addRenderableWidget(new LeaderboardWidget(width - SIDEBAR_WIDTH, startY, SIDEBAR_WIDTH, gridHeight));
    }

    private void refreshItems() {
        // The same grid instance keeps its place among the screen's widgets; only its tile list is
        // replaced.
        gridWidget.setItems(getSortedAllItems(), new HashSet<>(ClientKnownItemsCache.getItems()));
    }

    private String sortLabel() {
        return switch (sortMode) {
            case ALPHABETICAL -> "A-Z";
            case POINTS -> "Punkte";
        };
    }

    /**
     * Builds a new list on each call by walking the whole item registry. An item is kept only if
     * its discovered state is switched on and its lowercased hover name contains the lowercased
     * query; an empty query matches every name.
     */
    private List<Item> getSortedAllItems() {
        List<Item> items = new ArrayList<>();

        List<Item> discoveredItems = ClientKnownItemsCache.getItems();
        String query = searchQuery.toLowerCase(Locale.ROOT);

        BuiltInRegistries.ITEM.forEach(item -> {
            boolean isDiscovered = discoveredItems.contains(item);

            if ((isDiscovered && showDiscovered) || (!isDiscovered && showUndiscovered)) {
                String itemName = item.getDefaultInstance().getHoverName().getString().toLowerCase(Locale.ROOT);

                if (query.isEmpty() || itemName.contains(query)) {
                    items.add(item);
                }
            }
        });

        // Compares hover names with plain String ordering, which is case-sensitive.
        Comparator<Item> alphabetical = Comparator.comparing(item -> item.getDefaultInstance().getHoverName().getString());
        if (sortMode == SortMode.ALPHABETICAL) {
            items.sort(alphabetical);
        } else {
            // Highest points come first, and ties fall back to name order. Items worth 5 and 3
            // points appear as 5 then 3, and two 3-point items appear by name.
            Comparator<Item> byPoints = Comparator.comparingInt(ItemPoints::getPoints).reversed();
            items.sort(byPoints.thenComparing(alphabetical));
        }

        return items;
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // Both values are read from the cache each frame, so server updates show without reopening
        // the screen.
        double borderSize = ClientKnownItemsCache.getBorderSize();
        int itemCount = ClientKnownItemsCache.getItems().size();
        graphics.text(font, "Current Border Size: " + borderSize, 10, 10, -1, true);
        graphics.text(font, "Item Count: " + itemCount, 10, 10 + 5 + font.lineHeight, -1, true);
    }

    @Override
    public void onClose() {
        // Returns to the screen that was open when this one was created. When opened from gameplay
        // that screen can be null, which goes straight back to the game.
        minecraft.gui.setScreen(parent);
    }
}
