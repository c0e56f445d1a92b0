// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public class KeyMapping {
	private final int key;
	private int clicks;

	/**
	 * Ignores all but the key, unlike Minecraft's KeyMapping.
	 */
	public KeyMapping(String name, InputConstants.Type type, int key, Category category) { this.key = key; }

	public boolean is(int key) { return this.key == key; }
	public void click() { clicks++; }
	public boolean consumeClick() { if (clicks == 0) return false; clicks--; return true; }

	public record Category(Identifier id) {
		public static Category register(Identifier id) { return new Category(id); }
	}
}
