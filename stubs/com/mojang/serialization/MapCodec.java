// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public record MapCodec<A>(String name, Codec<A> codec, A defaultValue) {

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
	public void encode(A value, JsonObject json) { json.add(name, codec.encode(value)); }

	/**
	 * Throws on a missing field, unlike DataFixerUpper's error result.
	 */
	public A decode(JsonObject json) {
		if (json.has(name)) return codec.decode(json.get(name));
		if (defaultValue == null) throw new IllegalArgumentException("Missing field: " + name);
		return defaultValue;
	}
}
