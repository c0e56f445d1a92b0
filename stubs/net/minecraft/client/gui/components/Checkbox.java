// Stand-in for Minecraft's Checkbox.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractWidget {
	private static final int BOX_SIZE = 17;
	private final Font font;
	private final OnValueChange onValueChange;
	private boolean selected;

	private Checkbox(Builder builder) {
		super(builder.x, builder.y, BOX_SIZE + 4 + builder.font.width(builder.message.getString()), BOX_SIZE, builder.message);
		font = builder.font;
		selected = builder.selected;
		onValueChange = builder.onValueChange;
	}

	public static Builder builder(Component message, Font font) { return new Builder(message, font); }

	@Override
	public void onClick(double mouseX, double mouseY) {
		selected = !selected;
		if (onValueChange != null) onValueChange.onValueChange(this, selected);
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		// Drawn as a text marker here, where Minecraft draws a box sprite beside the label.
		graphics.text(font, (selected ? "[x] " : "[ ] ") + getMessage().getString(), getX(), getY() + 4, -1, true);
	}

	public interface OnValueChange {
		void onValueChange(Checkbox checkbox, boolean selected);
	}

	public static class Builder {
		private final Component message;
		private final Font font;
		private int x, y;
		private boolean selected;
		private OnValueChange onValueChange;
		private Builder(Component message, Font font) { this.message = message; this.font = font; }
		public Builder pos(int x, int y) { this.x = x; this.y = y; return this; }
		public Builder selected(boolean selected) { this.selected = selected; return this; }
		public Builder onValueChange(OnValueChange onValueChange) { this.onValueChange = onValueChange; return this; }
		public Checkbox build() { return new Checkbox(this); }
	}
}
