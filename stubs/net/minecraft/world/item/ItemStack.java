// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private final int count;

	public ItemStack(Item item) { this(item, 1); }
	public ItemStack(Item item, int count) { this.item = item; this.count = count; }
	public Item getItem() { return item; }
	public boolean isEmpty() { return item == null || count <= 0; }

	/** netherite_ingot is "Netherite Ingot". */
	public Component getHoverName() {
		// Builds a title-cased name from the registry path, unlike Minecraft, which gives a
		// translatable or custom name.
		return Component.literal(Arrays.stream(BuiltInRegistries.ITEM.getKey(item).path().split("_"))
				.map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
				.collect(Collectors.joining(" ")));
	}
}
