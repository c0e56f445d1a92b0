// Stand-in for Minecraft's DefaultPlayerSkin.
package net.minecraft.client.resources;

import net.minecraft.resources.Identifier;

public final class DefaultPlayerSkin {
	public static Identifier getDefaultTexture() {
		return Identifier.fromNamespaceAndPath("minecraft", "textures/entity/player/wide/steve.png");
	}
}
