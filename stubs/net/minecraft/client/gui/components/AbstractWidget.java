// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	private int x, y;
	protected int width, height;
	private Component message;
	private Tooltip tooltip;
	private boolean hovered;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		setPosition(x, y);
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public final void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		hovered = isMouseOver(mouseX, mouseY);
		extractWidgetRenderState(graphics, mouseX, mouseY, delta);
		if (hovered && tooltip != null) graphics.tooltip(tooltip);
	}

	protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta);
	protected void updateWidgetNarration(NarrationElementOutput output) {}
	public void onClick(double mouseX, double mouseY) {}
	public void mouseScrolled(double amount) {}

	/**
	 * Only the bounds are tested here, while Minecraft's widget also requires it to be active and
	 * visible.
	 */
	public boolean isMouseOver(double mouseX, double mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public boolean isHovered() { return hovered; }
	public int getX() { return x; }
	public int getY() { return y; }
	public void setX(int x) { this.x = x; }
	public void setY(int y) { this.y = y; }
	public void setPosition(int x, int y) { this.x = x; this.y = y; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public Component getMessage() { return message; }
	public void setMessage(Component message) { this.message = message; }
	public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }
}
