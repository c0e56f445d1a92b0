// Stand-in for Minecraft's BuiltInRegistries: the stand-in game's items.
package net.minecraft.core.registries;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
	public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);

	static {
		// Tags are fixed per item here, not loaded from data packs as in the game.
		String items = "netherite_ingot elytra diamond nether_star wooden_sword#swords stone_sword#swords "
				+ "iron_sword#swords diamond_sword#swords netherite_sword#swords oak_log#logs birch_log#logs "
				+ "spruce_log#logs dark_oak_log#logs stick cobblestone dirt coal iron_ingot gold_ingot emerald "
				+ "apple bread torch crafting_table bucket feather";
		for (String entry : items.split(" ")) {
			String[] idAndTag = entry.split("#");
			Set<TagKey<Item>> tags = idAndTag.length > 1 ? Set.of(TagKey.create(Registries.ITEM, Identifier.parse(idAndTag[1]))) : Set.of();
			ITEM.register(Identifier.parse(idAndTag[0]), new Item(tags));
		}
	}
}
