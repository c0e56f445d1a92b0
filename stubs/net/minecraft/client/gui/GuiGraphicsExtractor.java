// Stand-in for the renderer (Minecraft's GuiGraphicsExtractor): prints each draw call.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		System.out.printf("text %d,%d #%08X \"%s\"%n", x, y, color, text);
	}

	public void fill(int x1, int y1, int x2, int y2, int color) { System.out.printf("fill %d,%d %d,%d #%08X%n", x1, y1, x2, y2, color); }

	public void item(ItemStack stack, int x, int y) {
		System.out.printf("item %d,%d %s%n", x, y, BuiltInRegistries.ITEM.getKey(stack.getItem()));
	}

	/**
	 * Pipeline, texture size and color are ignored here, though the game renders with them.
	 */
	public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
			int textureWidth, int textureHeight, int color) {
		System.out.printf("blit %s %d,%d uv %.0f,%.0f %dx%d%n", texture, x, y, u, v, width, height);
	}

	public ActiveTextCollector textRenderer() {
		return (text, centerX, left, right, top, bottom) ->
				System.out.printf("scrolling \"%s\" %d..%d,%d #%06X%n", text.getString(), left, right, top, text.color());
	}

	public void tooltip(Tooltip tooltip) { System.out.printf("tooltip \"%s\"%n", tooltip.message().getString().replace("\n", " | ")); }
}
