/*
 * A scrollable grid that lays out one CollectedItemWidget per item in fixed 64-pixel cells, with
 * as many columns as the width allows. Tiles are built at 0,0 and get their real coordinates on
 * every render pass, shifted up by the scroll amount, and only tiles overlapping the visible area
 * are drawn. setItems rebuilds the whole tile list, and contentHeight gives the scroll range from
 * tile count and column count.
 */
package zenlavia.modid.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractScrollArea;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.NonNull;

public class CollectedItemGridWidget extends AbstractScrollArea {

    private final List<CollectedItemWidget> itemWidgets = new ArrayList<>();
    private final int cellSize = 64;
    /**
     * Never fewer than one column, so contentHeight never divides by zero. For example, a width of
     * 200 gives 200 / 64 = 3 columns, and a width of 50 still gives 1.
     */
    private int getColumns() { return Math.max(1, width / cellSize); }

    public CollectedItemGridWidget(int x, int y, int width, int height, Component message, List<Item> allItems, Set<Item> discoveredItems) {
        super(x, y, width, height, message, new ScrollbarSettings(Identifier.fromNamespaceAndPath("minecraft", "widget/scroller"), null, Identifier.fromNamespaceAndPath("minecraft", "widget/scroller_background"), 6, 8, 10, true));

        for (Item item : allItems) {
            boolean discovered = discoveredItems.contains(item);
            itemWidgets.add(new CollectedItemWidget(0, 0, 32, new ItemStack(item), discovered));
        }
    }
    public void setItems(List<Item> allItems, Set<Item> discoveredItems) {
        itemWidgets.clear();
        for (Item item : allItems) {
            boolean discovered = discoveredItems.contains(item);
            itemWidgets.add(new CollectedItemWidget(0, 0, 32, new ItemStack(item), discovered));
        }
    }
    @Override
    protected int contentHeight() {
        // Partial last rows round up. For example, 7 tiles in 3 columns gives ceil(7/3) = 3 rows,
        // which is 192 pixels of content.
        int rows = (int) Math.ceil((double) itemWidgets.size() / getColumns());
        return rows * cellSize;
    }

    @Override
    protected int getScrollbarPosition() {
        return getX() + width - 6;
    }

    @Override
    protected void extractWidgetRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {

        int col = 0, row = 0;

        for (CollectedItemWidget widget : itemWidgets) {
            int cellX = getX() + col * cellSize;
            // Subtracting the scroll amount moves every cell up as the user scrolls. Positions are
            // therefore recomputed each frame rather than stored once.
            int cellY = getY() + row * cellSize - (int) scrollAmount();

            // This centers the tile in its cell: a 32-wide tile in a 64 cell sits (64 - 32) / 2 =
            // 16 pixels in, with a fixed 5-pixel top offset.
            int widgetX = cellX + (cellSize - widget.getWidth()) / 2;
            int widgetY = cellY + 5;

            widget.setX(widgetX);
            widget.setY(widgetY);

            // A tile that only partly overlaps the grid's visible band is still drawn. Tiles fully
            // above or below it are skipped, but they still got their positions set above.
            if (widgetY + widget.getHeight() > getY() && widgetY < getY() + height) {
                widget.extractRenderState(graphics, mouseX, mouseY, delta);
            }

            // Wraps to the next row after the last column, so tiles fill row by row in list order.
            if (++col >= getColumns()) { col = 0; row++; }
        }

    }

    @Override
    protected void updateWidgetNarration(@NonNull NarrationElementOutput narrationElementOutput) {}

}
