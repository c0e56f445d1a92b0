// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	private final List<AbstractWidget> widgets = new ArrayList<>();
	private AbstractWidget focused;

	/**
	 * The title is dropped, unlike Minecraft's Screen, which keeps it.
	 */
	protected Screen(Component title) {}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		widgets.clear();
		focused = null;
		init();
	}

	protected void init() {}
	protected <T extends AbstractWidget> T addRenderableWidget(T widget) { widgets.add(widget); return widget; }

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		widgets.forEach(widget -> widget.extractRenderState(graphics, mouseX, mouseY, delta));
	}

	public void onClose() { minecraft.gui.setScreen(null); }

	public void mouseClicked(double mouseX, double mouseY) {
		for (AbstractWidget widget : List.copyOf(widgets)) {
			if (widget.isMouseOver(mouseX, mouseY)) {
				focused = widget;
				widget.onClick(mouseX, mouseY);
				return;
			}
		}
	}

	public void mouseScrolled(double mouseX, double mouseY, double amount) {
		widgets.stream().filter(widget -> widget.isMouseOver(mouseX, mouseY)).forEach(widget -> widget.mouseScrolled(amount));
	}

	/** Typed text goes to the focused box; false when no box has the focus. */
	public boolean type(String text) {
		if (!(focused instanceof EditBox box)) return false;
		box.setValue(text);
		return true;
	}
}
