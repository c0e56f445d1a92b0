// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> implements Iterable<T> {
	private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = new HashMap<>();
	private final ResourceKey<? extends Registry<T>> key;
	private final List<Identifier> ids = new ArrayList<>();
	private final List<T> values = new ArrayList<>();

	public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; BY_KEY.put(key, this); }

	@SuppressWarnings("unchecked")
	public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) { return (Registry<T>) BY_KEY.get(key); }
	public void register(Identifier id, T value) { ids.add(id); values.add(value); }
	public ResourceKey<? extends Registry<T>> key() { return key; }

	public Optional<T> getOptional(Identifier id) { return ids.contains(id) ? Optional.of(values.get(ids.indexOf(id))) : Optional.empty(); }

	/**
	 * An unregistered value throws IndexOutOfBoundsException here, while Minecraft's registry
	 * returns null.
	 */
	public Identifier getKey(T value) { return ids.get(values.indexOf(value)); }
	public int getId(T value) { return values.indexOf(value); }
	/**
	 * Out-of-range ids throw here, where Minecraft's registry returns null.
	 */
	public T byId(int id) { return values.get(id); }

	public Codec<T> byNameCodec() {
		return Codec.STRING.xmap(id -> getOptional(Identifier.parse(id)).orElseThrow(() -> new IllegalArgumentException("Unknown id: " + id)),
				value -> getKey(value).toString());
	}

	@Override
	public Iterator<T> iterator() { return values.iterator(); }
}
