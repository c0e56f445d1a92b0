// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Level {
	public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.parse("overworld"));
	/**
	 * These keys name no registry, unlike Minecraft's, which are made under the dimension
	 * registry.
	 */
	public static final ResourceKey<Level> NETHER = new ResourceKey<>(Identifier.parse("the_nether"));
}
