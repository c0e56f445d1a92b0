// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class Item {
	private final Set<TagKey<Item>> tags;

	public Item(Set<TagKey<Item>> tags) { this.tags = tags; }
	public ItemStack getDefaultInstance() { return new ItemStack(this); }
	/**
	 * Gives a new holder on each call over tags fixed at construction, unlike Minecraft's single
	 * registry holder per item.
	 */
	public Holder builtInRegistryHolder() { return new Holder(this); }

	public record Holder(Item value) {
		public boolean is(TagKey<Item> tag) { return value.tags.contains(tag); }
	}
}
