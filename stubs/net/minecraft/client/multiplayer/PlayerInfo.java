// Stand-in for Minecraft's PlayerInfo.
package net.minecraft.client.multiplayer;

import java.util.Locale;

import com.mojang.authlib.GameProfile;

import net.minecraft.resources.Identifier;

public class PlayerInfo {
	private final GameProfile profile;

	public PlayerInfo(GameProfile profile) { this.profile = profile; }
	public GameProfile getProfile() { return profile; }
	/**
	 * The skin path is the lower-cased name, so Alex gives skins:alex, unlike Minecraft's
	 * downloaded skin textures.
	 */
	public Skin getSkin() { return new Skin(new Texture(Identifier.fromNamespaceAndPath("skins", profile.name().toLowerCase(Locale.ROOT)))); }
	public record Skin(Texture body) {}
	public record Texture(Identifier texturePath) {}
}
