// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {

	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }
	private void encodeInto(O value, JsonObject json) { field.encode(getter.apply(value), json); }

	private static <O> Codec<O> of(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
		return Codec.of(value -> {
			JsonObject json = new JsonObject();
			fields.forEach(f -> f.encodeInto(value, json));
			return json;
		}, json -> constructor.apply(fields.stream().map(f -> f.field().decode(json.getAsJsonObject())).toArray()));
	}

	/**
	 * Only two- and six-field groups exist here, while DataFixerUpper offers group overloads for
	 * many more field counts.
	 */
	public static final class Instance<O> {
		public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }

		public <A, B, C, D, E, F> P6<O, A, B, C, D, E, F> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
				RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f) {
			return new P6<>(List.of(a, b, c, d, e, f));
		}
	}

	public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
		/**
		 * The instance argument is ignored.
		 */
		@SuppressWarnings("unchecked")
		public Codec<O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
			return of(List.of(a, b), v -> constructor.apply((A) v[0], (B) v[1]));
		}
	}

	public record P6<O, A, B, C, D, E, F>(List<RecordCodecBuilder<O, ?>> fields) {
		@SuppressWarnings("unchecked")
		public Codec<O> apply(Instance<O> instance, Function6<A, B, C, D, E, F, O> constructor) {
			return of(fields, v -> constructor.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (F) v[5]));
		}
	}

	public interface Function6<A, B, C, D, E, F, R> {
		R apply(A a, B b, C c, D d, E e, F f);
	}
}
