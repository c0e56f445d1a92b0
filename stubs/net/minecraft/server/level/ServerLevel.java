// Stand-in for Minecraft's ServerLevel: a flat level.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelData;

public class ServerLevel extends Level {
	public static final int FLAT_SURFACE_HEIGHT = -60;
	private final MinecraftServer server;
	private final ResourceKey<Level> dimension;
	private final WorldBorder worldBorder = new WorldBorder();
	private LevelData.RespawnData respawnData;
	private long gameTime;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		this.server = server;
		this.dimension = dimension;
	}

	public ResourceKey<Level> dimension() { return dimension; }
	public ChunkSource getChunkSource() { return new ChunkSource(); }
	public void setRespawnData(LevelData.RespawnData respawnData) { this.respawnData = respawnData; }
	public LevelData.RespawnData getRespawnData() { return respawnData; }
	public WorldBorder getWorldBorder() { return worldBorder; }
	public long getGameTime() { return gameTime; }
	/**
	 * Only advances game time, unlike the game's level tick.
	 */
	public void tick() { gameTime++; }
	public DimensionDataStorage getDataStorage() { return server.getDataStorage(); }

	public static class ChunkSource {
		public Generator getGenerator() { return new Generator(); }
	}

	public static class Generator {
		/**
		 * Fixed at the flat surface height, where the game asks the chunk generator.
		 */
		public int getSpawnHeight(ServerLevel level) { return FLAT_SURFACE_HEIGHT; }
	}
}
