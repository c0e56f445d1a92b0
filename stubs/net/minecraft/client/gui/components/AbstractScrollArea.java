// Stand-in for Minecraft's AbstractScrollArea.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class AbstractScrollArea extends AbstractWidget {
	private final ScrollbarSettings scrollbarSettings;
	private double scrollAmount;

	public AbstractScrollArea(int x, int y, int width, int height, Component message, ScrollbarSettings scrollbarSettings) {
		super(x, y, width, height, message);
		this.scrollbarSettings = scrollbarSettings;
	}

	protected abstract int contentHeight();

	protected abstract int getScrollbarPosition();
	public double scrollAmount() { return scrollAmount; }

	/** A positive amount scrolls up, a negative one down, scrollRate pixels a step. */
	@Override
	public void mouseScrolled(double amount) {
		// Only the wheel amount comes in, whereas Minecraft's mouseScrolled also gets the cursor
		// and both axes and returns a boolean.
		scrollAmount = Math.max(0, Math.min(contentHeight() - height, scrollAmount - amount * scrollbarSettings.scrollRate()));
	}

	public record ScrollbarSettings(Identifier scrollerSprite, Identifier scrollerDisabledSprite, Identifier backgroundSprite,
			int scrollbarWidth, int scrollbarPadding, int scrollRate, boolean resizingScrollbar) {}
}
