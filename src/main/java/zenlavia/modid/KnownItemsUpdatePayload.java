/*
 * Carries a snapshot of the known items to the client. items and discoverers are parallel lists,
 * where index i of one belongs to index i of the other, and borderSize is the current border size.
 * CODEC writes the three fields in that order and reads them back in the same order.
 */
package zenlavia.modid;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public record KnownItemsUpdatePayload(
		List<Item> items,
		List<String> discoverers,
		double borderSize
) implements CustomPacketPayload {

	public static final Identifier ID = ZenlaVia.id("known_items_update");
	public static final Type<KnownItemsUpdatePayload> TYPE = new Type<>(ID);

	/**
	 * Items are sent as registry ids, so both sides need the same item registry contents to decode
	 * them.
	 */
	private static final StreamCodec<RegistryFriendlyByteBuf, List<Item>> ITEM_LIST_CODEC =
			ByteBufCodecs.registry(BuiltInRegistries.ITEM.key()).apply(ByteBufCodecs.list());

	private static final StreamCodec<RegistryFriendlyByteBuf, List<String>> STRING_LIST_CODEC =
			ByteBufCodecs.STRING_UTF8.cast()
					.apply(ByteBufCodecs.list());

	public static final StreamCodec<RegistryFriendlyByteBuf, KnownItemsUpdatePayload> CODEC =
			StreamCodec.composite(
					ITEM_LIST_CODEC,        KnownItemsUpdatePayload::items,
					STRING_LIST_CODEC,      KnownItemsUpdatePayload::discoverers,
					ByteBufCodecs.DOUBLE,   KnownItemsUpdatePayload::borderSize,
					KnownItemsUpdatePayload::new
			);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
