/*
 * Fabric entry point that grows the world border each time a player first carries an item type
 * nobody has carried before. On server start it pins spawn to 0,0 and restores the border sizes
 * from saved data. Every tick it watches for the first nether entry, and every tenth tick it scans
 * inventories, registers new items, widens the border and pushes a fresh snapshot to all players.
 * Joining players get the snapshot once, and all persistent state lives in the overworld's
 * KnownItemsData.
 */
package zenlavia.modid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.LevelData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZenlaVia implements ModInitializer {

	public static final String MOD_ID = "item-equals-border";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * A 5-point item widens the border by 10 blocks, for example from 1.0 to 11.0.
	 */
	private static final double BORDER_GROWTH_PER_POINT = 2.0;
	private static final long BORDER_LERP_TIME_TICKS = 20L; // 1 Sekunde

	/**
	 * Only the counter's value modulo 10 matters.
	 */
	private int tickCounter = 0;

	private final Map<UUID, BlockPos> lastOverworldPos = new HashMap<>();

	@Override
	public void onInitialize() {

		ItemPoints.load();

		// Server → Client Payload registrieren
		PayloadTypeRegistry.clientboundPlay().register(
				KnownItemsUpdatePayload.TYPE,
				KnownItemsUpdatePayload.CODEC
		);

		// Server gestartet → Spawn setzen und Borders initialisieren
		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			ServerLevel level = server.overworld();
			// Spawn is fixed at x=0, z=0 at the generator's spawn height. Together with
			// RESPAWN_RADIUS 0, every respawn lands at the overworld border centre.
			int surfaceHeight = level.getChunkSource().getGenerator().getSpawnHeight(level);
			BlockPos exactSpawn = new BlockPos(0, surfaceHeight, 0);
			level.setRespawnData(LevelData.RespawnData.of(level.dimension(), exactSpawn, 0f, 0f));

			server.getGameRules().set(GameRules.RESPAWN_RADIUS, 0, server);

			KnownItemsData data = getKnownItemsData(level);
			WorldBorder overworldBorder = level.getWorldBorder();
			// The centre 0.5, 0.5 is the middle of block 0,0, so a 1.0 border encloses exactly
			// that block.
			overworldBorder.setCenter(0.5, 0.5);
			overworldBorder.setSize(data.getBorderSize());

			// Falls der Nether schon erreicht wurde: Border korrekt initialisieren
			if (data.hasReachedNether()) {
				ServerLevel nether = server.getLevel(Level.NETHER);
				if (nether != null) {
					WorldBorder netherBorder = nether.getWorldBorder();
					netherBorder.setCenter(data.getNetherBorderCenterX(), data.getNetherBorderCenterZ());
					netherBorder.setSize(data.getBorderSize());
				}
			}
		});

		// Server-Tick: Nether-Check bei JEDEM Tick, Items-Scan alle 10 Ticks
		ServerTickEvents.END_SERVER_TICK.register(server -> {

			// Nether-Erstbetreten IMMER prüfen – unabhängig vom Item-Scan-Intervall
			checkNetherEntry(server);

			// Item-Scan nur alle 10 Ticks (performance)
			if (++tickCounter % 10 != 0) {
				return;
			}

			KnownItemsData data = getKnownItemsData(server.overworld());
			for (ServerPlayer player : server.getPlayerList().getPlayers()) {
				for (ItemStack stack : player.getInventory().getNonEquipmentItems()) {
					if (stack.isEmpty()) continue;
					// registerIfNew returns true only the first time, so a type seen in several
					// stacks or by several players triggers one discovery.
					if (data.registerIfNew(stack.getItem(), player.getName().getString())) {
						onNewItemDiscovered(server, stack.getItem(), player);
					}
				}
			}
		});

		// Neuen Spieler direkt nach dem Join mit aktuellen Daten versorgen
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			KnownItemsData data = getKnownItemsData(server.overworld());
			// The joining player gets the full current list together with the border size.
			ServerPlayNetworking.send(handler.player, buildPayload(data));
		});
	}

	/**
	 * Setzt beim ersten Betreten des Nethers das Nether-Border-Zentrum auf die
	 * Ankunftsposition des Spielers.
	 * Nur beim ersten Mal – danach bestimmt der Item-Border-Mechanismus die Nether-Größe.
	 */
	private void checkNetherEntry(MinecraftServer server) {
		ServerLevel overworld = server.overworld();
		KnownItemsData data = getKnownItemsData(overworld);

		// Uns interessiert nur das allererste Mal: Nether noch nie betreten
		if (data.hasReachedNether()) {
			return;
		}

		// If several players are in the nether on the same tick, only the first in list order sets
		// the centre, because setNetherBorderIfFirstEntry returns false for the rest.
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			ResourceKey<Level> dimension = player.level().dimension();
			if (!dimension.equals(Level.NETHER)) continue;

			BlockPos arrivalPos = player.blockPosition();
			// setNetherBorderIfFirstEntry setzt netherReached=true, dirty, und gibt true zurück
			// danach setzen wir Zentrum + Größe direkt auf dem Border
			if (data.setNetherBorderIfFirstEntry(arrivalPos.getX() + 0.5, arrivalPos.getZ() + 0.5)) {
				WorldBorder netherBorder = player.level().getWorldBorder();
				netherBorder.setCenter(data.getNetherBorderCenterX(), data.getNetherBorderCenterZ());
				netherBorder.setSize(data.getBorderSize());

				broadcastKnownItems(server, data);

				server.getPlayerList().broadcastSystemMessage(
						Component.literal(player.getName().getString()
								+ " hat zum ersten Mal den Nether betreten – Border-Zentrum im Nether gesetzt!"),
						false
				);
			}
		}
	}

	/**
	 * The overworld border lerps from the old to the new size over 20 ticks, while the saved size
	 * jumps straight to the new value. A restart during the lerp therefore restores the final
	 * size.
	 */
	private void onNewItemDiscovered(MinecraftServer server, Item item, ServerPlayer discoverer) {
		ServerLevel overworld = server.overworld();
		KnownItemsData data = getKnownItemsData(overworld);
		WorldBorder border = overworld.getWorldBorder();

		// Overworld-Border lerpen
		int points = ItemPoints.getPoints(item);
		double oldSize = data.getBorderSize();
		double newSize = oldSize + (points * BORDER_GROWTH_PER_POINT);
		border.lerpSizeBetween(oldSize, newSize, BORDER_LERP_TIME_TICKS, overworld.getGameTime());
		data.setBorderSize(newSize);

		// Nether-Border mitlerpen falls dieser schon im Spiel ist
		if (data.hasReachedNether()) {
			ServerLevel nether = server.getLevel(Level.NETHER);
			if (nether != null) {
				WorldBorder netherBorder = nether.getWorldBorder();
				// Uses the same old and new sizes as the overworld, with no scaling between the
				// dimensions.
				netherBorder.lerpSizeBetween(oldSize, newSize, BORDER_LERP_TIME_TICKS, nether.getGameTime());
			}
		}

		broadcastKnownItems(server, data);

		server.getPlayerList().broadcastSystemMessage(
				Component.literal(discoverer.getName().getString()
						+ " hat entdeckt: "
						+ item.getDefaultInstance().getHoverName().getString()
						+ " (+" + points + " Punkte)"),
				false
		);
	}

	/**
	 * Reads items in the set's iteration order and looks up the discoverer for that same item,
	 * which keeps the two lists aligned. Items without a stored name get Unbekannt.
	 */
	private KnownItemsUpdatePayload buildPayload(KnownItemsData data) {
		List<Item> items = new ArrayList<>();
		List<String> discoverers = new ArrayList<>();

		// Einmal holen und in Variable cachen
		Map<Item, String> discovererMap = data.getDiscoverersView();

		for (Item item : data.getKnownItemsView()) {
			items.add(item);
			discoverers.add(discovererMap.getOrDefault(item, "Unbekannt"));
		}

		return new KnownItemsUpdatePayload(items, discoverers, data.getBorderSize());
	}

	private void broadcastKnownItems(MinecraftServer server, KnownItemsData data) {
		KnownItemsUpdatePayload payload = buildPayload(data);
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			ServerPlayNetworking.send(player, payload);
		}
	}

	private KnownItemsData getKnownItemsData(ServerLevel level) {
		// computeIfAbsent returns the stored instance or creates one with the empty constructor,
		// so all callers share the overworld's copy.
		return level.getDataStorage().computeIfAbsent(KnownItemsData.TYPE);
	}

	/**
	 * Builds ids in the mod's namespace. The saved-data key and the payload id both come from
	 * here.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
