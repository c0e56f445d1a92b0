// Stand-in for Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;

import java.util.Collection;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public class ClientPacketListener {
	private final MinecraftServer server;

	public ClientPacketListener(MinecraftServer server) { this.server = server; }

	/**
	 * Builds new PlayerInfo objects from the server's players on each call, where Minecraft
	 * returns the entries received over the network.
	 */
	public Collection<PlayerInfo> getListedOnlinePlayers() {
		return server.getPlayerList().getPlayers().stream()
				.map(player -> new PlayerInfo(new GameProfile(player.getName().getString()))).toList();
	}
}
