/*
 * Persists, per world save, which item types have been seen, who first saw each one, the shared
 * border size and the one-time nether border centre. Every mutator calls setDirty, so the
 * saved-data storage knows to write the change. CODEC maps this state to named lists and numbers
 * and back, and fills the optional fields with defaults when an older save lacks them. TYPE ties
 * the codec and the empty constructor to the id under which storage looks the data up.
 */
package zenlavia.modid;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class KnownItemsData extends SavedData {

	/**
	 * Can hold items with no entry in discoverers, because a loaded save may lack the discoverers
	 * field.
	 */
	private final Set<Item> knownItems;
	private final Map<Item, String> discoverers;
	/**
	 * Side length of the overworld border. A fresh world starts at 1.0.
	 */
	private double borderSize;

	// Nether-Border-Zustand
	private boolean netherReached;
	private double netherBorderCenterX;
	private double netherBorderCenterZ;

	public KnownItemsData() {
		// A new world starts with a 1.0-wide border, and its nether centre of 0.5, 0.5 matches the
		// codec's defaults for the optional fields.
		this(new HashSet<>(), new LinkedHashMap<>(), 1.0, false, 0.5, 0.5);
	}

	private KnownItemsData(Set<Item> knownItems, Map<Item, String> discoverers, double borderSize,
						   boolean netherReached, double netherBorderCenterX, double netherBorderCenterZ) {
		// Defensive Kopien: verhindert versehentliche Mutation der Codec-internen Sets/Maps
		this.knownItems = new HashSet<>(knownItems);
		this.discoverers = new LinkedHashMap<>(discoverers);
		this.borderSize = borderSize;
		this.netherReached = netherReached;
		this.netherBorderCenterX = netherBorderCenterX;
		this.netherBorderCenterZ = netherBorderCenterZ;
	}

	/**
	 * Set.add decides whether the item is new. Only the first call for an item stores the
	 * discoverer and marks the data dirty, and only that call returns true. Later calls change
	 * nothing.
	 */
	public boolean registerIfNew(Item item, String discovererName) {
		boolean wasNew = knownItems.add(item);
		if (wasNew) {
			discoverers.put(item, discovererName);
			setDirty();
		}
		return wasNew;
	}

	// Raw Map für Codec-Serialisierung
	private Map<Item, String> getDiscoverersRaw() {
		return discoverers;
	}

	/**
	 * Read-only wrapper over the live map, so callers see later changes but cannot write through
	 * it.
	 */
	public Map<Item, String> getDiscoverersView() {
		return Collections.unmodifiableMap(discoverers);
	}

	private Set<Item> getKnownItems() {
		return knownItems;
	}

	public double getBorderSize() {
		return borderSize;
	}

	public Set<Item> getKnownItemsView() {
		return Collections.unmodifiableSet(knownItems);
	}

	/**
	 * Stores any value without a bounds check and marks the data for saving.
	 */
	public void setBorderSize(double size) {
		this.borderSize = size;
		setDirty();
	}

	public boolean hasReachedNether() {
		return netherReached;
	}

	public double getNetherBorderCenterX() {
		return netherBorderCenterX;
	}

	public double getNetherBorderCenterZ() {
		return netherBorderCenterZ;
	}

	/**
	 * Setzt Nether als erreicht und speichert das Zentrum beim ersten Mal.
	 * Gibt false zurück wenn Nether bereits erreicht wurde (kein Überschreiben).
	 */
	public boolean setNetherBorderIfFirstEntry(double x, double z) {
		if (netherReached) {
			return false;
		}
		netherReached = true;
		netherBorderCenterX = x;
		netherBorderCenterZ = z;
		setDirty();
		return true;
	}

	// Codec für Item + Discoverer als kombiniertes Tupel
	private record DiscoveryEntry(Item item, String discoverer) {
		static final Codec<DiscoveryEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(DiscoveryEntry::item),
				Codec.STRING.fieldOf("discoverer").forGetter(DiscoveryEntry::discoverer)
		).apply(instance, DiscoveryEntry::new));
	}

	// Codec: Liste von { item, discoverer } → Map<Item, String>
	private static final Codec<Map<Item, String>> DISCOVERERS_CODEC = DiscoveryEntry.CODEC.listOf().xmap(
			entries -> {
				// Decoding keeps the list order. If an item appears twice, the later discoverer
				// overwrites the earlier one.
				Map<Item, String> map = new LinkedHashMap<>();
				for (DiscoveryEntry e : entries) map.put(e.item(), e.discoverer());
				return map;
			},
			map -> map.entrySet().stream()
					.map(e -> new DiscoveryEntry(e.getKey(), e.getValue()))
					.toList()
	);

	/**
	 * The order of known items is not kept across a save and load, because a HashSet has no order.
	 */
	private static final Codec<Set<Item>> ITEM_SET_CODEC =
			BuiltInRegistries.ITEM.byNameCodec().listOf().xmap(
					list -> new HashSet<>(list),
					set -> List.copyOf(set)
			);

	/**
	 * known_items and border_size are required, and the other four fields fall back to defaults
	 * when absent. A save holding only those two fields therefore still decodes, and the private
	 * constructor copies the decoded collections.
	 */
	private static final Codec<KnownItemsData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			ITEM_SET_CODEC.fieldOf("known_items").forGetter(KnownItemsData::getKnownItems),
			DISCOVERERS_CODEC.optionalFieldOf("discoverers", Map.of()).forGetter(KnownItemsData::getDiscoverersRaw),
			Codec.DOUBLE.fieldOf("border_size").forGetter(KnownItemsData::getBorderSize),
			Codec.BOOL.optionalFieldOf("nether_reached", false).forGetter(KnownItemsData::hasReachedNether),
			Codec.DOUBLE.optionalFieldOf("center_x", 0.5).forGetter(KnownItemsData::getNetherBorderCenterX),
			Codec.DOUBLE.optionalFieldOf("center_z", 0.5).forGetter(KnownItemsData::getNetherBorderCenterZ)
	).apply(instance, KnownItemsData::new));

	public static final SavedDataType<KnownItemsData> TYPE = new SavedDataType<>(
			ZenlaVia.id("known_items"),
			KnownItemsData::new,
			CODEC,
			DataFixTypes.LEVEL
	);
}
