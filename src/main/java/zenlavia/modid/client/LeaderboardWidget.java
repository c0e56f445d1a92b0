/*
 * A side panel that ranks discoverers by their total points. The ranking is recomputed on every
 * render from the index-matched item and discoverer lists in ClientKnownItemsCache. Each row shows
 * the player's head from their skin, their rank and name, and their score. Rows stop at the
 * widget's bottom edge. Skins are matched by name among listed online players, with the default
 * skin as fallback.
 */
package zenlavia.modid.client;

import zenlavia.modid.ItemPoints;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

import org.jspecify.annotations.NonNull;

public class LeaderboardWidget extends AbstractWidget {

    private static final int PADDING = 10;
    private static final int HEAD_SIZE = 16;
    private static final int LINE_GAP = 6;

    public LeaderboardWidget(int x, int y, int width, int height) {
        super(x, y, width, height, Component.literal("Rangliste"));
    }

    @Override
    protected void extractWidgetRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        Font font = Minecraft.getInstance().font;

        // A one-pixel divider down the left edge separates the panel from the grid.
        graphics.fill(getX(), getY(), getX() + 1, getY() + getHeight(), 0xFF555555);

        int textX = getX() + PADDING;
        int y = getY();

        graphics.text(font, "Rangliste", textX, y, 0xFFFFFF55, true);
        y += font.lineHeight + 8;

        List<Item> items = ClientKnownItemsCache.getItems();
        List<String> discoverers = ClientKnownItemsCache.getDiscoverersList();

        // The LinkedHashMap keeps the order in which discoverers first appear, and List.sort is
        // stable. Equal scores therefore keep that order: if both players have 5 points, the one
        // whose item comes first in the cache list is ranked higher.
        Map<String, Integer> scores = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            int points = ItemPoints.getPoints(items.get(i));
            // Uses the discoverer at the same index as the item, and each player's points add up
            // across all their items.
            scores.merge(discoverers.get(i), points, Integer::sum);
        }

        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(scores.entrySet());
        sorted.sort(Map.Entry.<String, Integer>comparingByValue().reversed());

        int headX = textX;
        int nameX = headX + HEAD_SIZE + LINE_GAP;
        // A row is as tall as its two text lines or the head, whichever is larger, plus the gap.
        // With a 9-pixel line height that is 18 + 6 = 24.
        int rowHeight = Math.max(HEAD_SIZE, font.lineHeight * 2) + LINE_GAP;

        int bottomLimit = getY() + getHeight();
        int rank = 1;
        for (Map.Entry<String, Integer> entry : sorted) {
            // A row that would cross the bottom edge is left out entirely, along with all rows
            // after it, rather than clipped.
            if (y + rowHeight > bottomLimit) break;

            String playerName = entry.getKey();
            Identifier skin = resolveSkin(playerName);

            // Declaring the texture as 128x128 makes the 16x16 region at 16,16 map to the 8x8 face
            // at 8,8 of a standard 64x64 skin, drawn at double size. The second blit lays the hat
            // layer from 40,8 on top.
            graphics.blit(RenderPipelines.GUI_TEXTURED, skin, headX, y, 16.0F, 16.0F, HEAD_SIZE, HEAD_SIZE, 128, 128, 0xFFFFFFFF);
            graphics.blit(RenderPipelines.GUI_TEXTURED, skin, headX, y, 80.0F, 16.0F, HEAD_SIZE, HEAD_SIZE, 128, 128, 0xFFFFFFFF);

            graphics.text(font, rank + ". " + playerName, nameX, y, 0xFFFFFFFF, true);
            graphics.text(font, entry.getValue() + " Punkte", nameX, y + font.lineHeight, 0xFFAAAAAA, true);

            y += rowHeight;
            rank++;
        }
    }

    private Identifier resolveSkin(String playerName) {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection != null) {
            for (PlayerInfo info : connection.getListedOnlinePlayers()) {
                // Names match ignoring case, and the first listed match wins. Players who are not
                // listed get the default skin.
                if (info.getProfile().name().equalsIgnoreCase(playerName)) {
                    return info.getSkin().body().texturePath();
                }
            }
        }
        return DefaultPlayerSkin.getDefaultTexture();
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput builder) {}
}
