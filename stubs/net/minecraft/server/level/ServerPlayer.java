// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer {
	private final String name;
	private final Inventory inventory = new Inventory();
	private ServerLevel level;
	private BlockPos pos;

	public ServerPlayer(String name, ServerLevel level, BlockPos pos) { this.name = name; teleport(level, pos); }
	public void teleport(ServerLevel level, BlockPos pos) { this.level = level; this.pos = pos; }
	public Component getName() { return Component.literal(name); }
	public Inventory getInventory() { return inventory; }
	public ServerLevel level() { return level; }
	public BlockPos blockPosition() { return pos; }

	public static class Inventory {
		private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
		public List<ItemStack> getNonEquipmentItems() { return items; }

		/** Puts the stack into the first empty slot; false when there is none. */
		public boolean add(ItemStack stack) {
			// Only slots holding the EMPTY constant count as free, and nothing merges into
			// matching stacks, unlike Minecraft, which fills those first.
			int slot = items.indexOf(ItemStack.EMPTY);
			if (slot >= 0) items.set(slot, stack);
			return slot >= 0;
		}
	}
}
