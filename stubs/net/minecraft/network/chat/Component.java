// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public record Component(String getString, int color) {

	/**
	 * Colored white here; Minecraft's literal has no color set.
	 */
	public static Component literal(String text) { return new Component(text, 0xFFFFFF); }
	public static Component empty() { return literal(""); }
	public Component copy() { return new Component(getString, color); }
	public Component withStyle(UnaryOperator<Style> style) { return new Component(getString, style.apply(new Style(color)).color()); }

	public record Style(int color) {
		public Style withColor(int color) { return new Style(color); }
	}
}
