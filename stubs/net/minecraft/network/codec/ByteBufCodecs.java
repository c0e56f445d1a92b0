// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;

public final class ByteBufCodecs {
	public static final StreamCodec<RegistryFriendlyByteBuf, Double> DOUBLE =
			StreamCodec.of((b, value) -> b.buf().writeDouble(value), b -> b.buf().readDouble());

	/**
	 * Prefixes a four-byte length, where Minecraft writes a VarInt length and enforces a maximum.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of((b, value) -> {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		b.buf().writeInt(bytes.length).writeBytes(bytes);
	}, b -> b.buf().readCharSequence(b.buf().readInt(), StandardCharsets.UTF_8).toString());

	public static <T> StreamCodec<RegistryFriendlyByteBuf, T> registry(ResourceKey<? extends Registry<T>> key) {
		return StreamCodec.of((b, value) -> b.buf().writeInt(Registry.byKey(key).getId(value)),
				b -> Registry.byKey(key).byId(b.buf().readInt()));
	}

	public static <V> StreamCodec.CodecOperation<RegistryFriendlyByteBuf, V, List<V>> list() {
		return codec -> StreamCodec.of((b, list) -> {
			b.buf().writeInt(list.size());
			list.forEach(value -> codec.encode(b, value));
		}, b -> {
			List<V> list = new ArrayList<>();
			for (int i = b.buf().readInt(); i > 0; i--) list.add(codec.decode(b));
			return list;
		});
	}
}
