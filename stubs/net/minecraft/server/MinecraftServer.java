// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final GameRules gameRules = new GameRules();
	private final PlayerList playerList = new PlayerList();
	private final DimensionDataStorage dataStorage;

	/** Starts the server from the world in that folder: SERVER_STARTED. */
	public MinecraftServer(Path worldDir) {
		dataStorage = new DimensionDataStorage(worldDir.resolve("data"));
		levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
		levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
		ServerLifecycleEvents.SERVER_STARTED.listeners().forEach(listener -> listener.onServerStarted(this));
	}

	public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
	public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
	public Collection<ServerLevel> getAllLevels() { return levels.values(); }
	public GameRules getGameRules() { return gameRules; }
	public PlayerList getPlayerList() { return playerList; }
	public DimensionDataStorage getDataStorage() { return dataStorage; }

	/** A player placed in the list, then ready: JOIN. */
	public void join(ServerPlayer player) {
		playerList.getPlayers().add(player);
		ServerGamePacketListenerImpl handler = new ServerGamePacketListenerImpl(player);
		// The sender argument is null here, unlike Fabric API, which passes the player's packet
		// sender.
		ServerPlayConnectionEvents.JOIN.listeners().forEach(listener -> listener.onPlayReady(handler, null, this));
	}

	public void tick() {
		levels.values().forEach(ServerLevel::tick);
		ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(this));
	}

	/**
	 * Only saves; no SERVER_STOPPING or SERVER_STOPPED events fire, unlike the game's shutdown.
	 */
	public void stop() throws IOException { dataStorage.save(); }
}
