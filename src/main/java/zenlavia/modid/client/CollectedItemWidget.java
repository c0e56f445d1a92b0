/*
 * One item tile: it draws the item icon, darkens it when undiscovered, and shows the name below in
 * a color from ItemPoints. The tooltip gives the points and the discoverer. The tooltip text is
 * built once in the constructor from ClientKnownItemsCache, so it reflects the cache at that
 * moment; the grid creates new tiles on each setItems. When hovered the name scrolls inside a band
 * 1.5 times the tile width, and otherwise it is cut with an ellipsis to that band.
 */
package zenlavia.modid.client;

import zenlavia.modid.ItemPoints;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.NonNull;

public class CollectedItemWidget extends AbstractWidget {

    private final ItemStack stack;
    private final boolean discovered;
    /**
     * An ARGB value with partial alpha, so the icon stays visible under a dark tint.
     */
    private static final int UNDISCOVERED_OVERLAY_COLOR = 0x99000000;
    private static final int UNDISCOVERED_TEXT_COLOR = 0xFF888888;

    public CollectedItemWidget(int x, int y, int size, ItemStack stack, boolean discovered) {
        super(x, y, size, size, Component.empty());
        this.stack = stack;
        this.discovered = discovered;

        int points = ItemPoints.getPoints(stack.getItem());
        String discoverer = ClientKnownItemsCache.getDiscoverer(stack.getItem());
        // Only exactly 1 point uses the singular "Punkt". For example, 0 or 5 points give
        // "Punkte".
        String tooltipText = stack.getHoverName().getString() + "\n" + points + " Punkt" + (points == 1 ? "" : "e");
        if (discovered) {
            tooltipText += "\nEntdeckt von: " + discoverer;
        } else {
            tooltipText += "\nNoch nicht entdeckt";
        }
        this.setTooltip(Tooltip.create(Component.literal(tooltipText)));
    }

    @Override
    protected void extractWidgetRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {

        int color = ItemPoints.getColor(ItemPoints.getPoints(stack.getItem()));

        // Icons are 16 pixels, so a 32-wide tile centers the icon 8 pixels in.
        int itemX = getX() + (getWidth() - 16) / 2;
        int itemY = getY() + 2;
        graphics.item(stack, itemX, itemY);

        if (!discovered) {
            graphics.fill(itemX, itemY, itemX + 16, itemY + 16, UNDISCOVERED_OVERLAY_COLOR);
        }

        // 24 below the icon's top leaves 8 pixels between the 16-pixel icon and the name.
        int textY = itemY + 24;
        Font font = Minecraft.getInstance().font;
        
        // A 32-wide tile gives a 48-pixel text band that reaches 8 pixels past each side of the
        // tile.
        int expandedTextWidth = (int) (getWidth() * 1.5); // 50% mehr Breite
        int centerX = getX() + getWidth() / 2;
        int activeColor = discovered ? color : UNDISCOVERED_TEXT_COLOR;

        if (this.isHovered()) {
            ActiveTextCollector textCollector = graphics.textRenderer();
            int leftBound = centerX - expandedTextWidth / 2;
            int rightBound = centerX + expandedTextWidth / 2;
            // The alpha byte is masked off because the style color takes a 24-bit RGB value.
            var coloredName = stack.getHoverName().copy().withStyle(style -> style.withColor(activeColor & 0xFFFFFF));
            textCollector.acceptScrolling(coloredName, centerX, leftBound, rightBound, textY, textY + font.lineHeight);
        } else {
            String rawName = stack.getHoverName().getString();
            String displayName = truncateText(font, rawName, expandedTextWidth);
            int displayNameWidth = font.width(displayName);
            int textX = centerX - displayNameWidth / 2;
            graphics.text(font, displayName, textX, textY, activeColor, true);
        }
    }

    /**
     * Adds characters one at a time and stops at the first one whose width, plus the ellipsis,
     * would exceed maxWidth. If not even one character fits, the result is just "...".
     */
    private String truncateText(Font font, String text, int maxWidth) {

        if (font.width(text) <= maxWidth) return text;

        String ellipsis = "...";
        int ellipsisWidth = font.width(ellipsis);
        StringBuilder builder = new StringBuilder();

        for (char c : text.toCharArray()) {
            if (font.width(builder.toString() + c) + ellipsisWidth > maxWidth) break;
            builder.append(c);
        }

        return builder.toString() + ellipsis;
    }
    @Override
    protected void updateWidgetNarration(NarrationElementOutput builder) {}
}
