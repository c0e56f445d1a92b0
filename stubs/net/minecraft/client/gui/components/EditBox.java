// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public void setResponder(Consumer<String> responder) { this.responder = responder; }
	/**
	 * No length limit or filter applies here, while Minecraft's EditBox truncates and filters
	 * first.
	 */
	public void setValue(String value) { this.value = value; if (responder != null) responder.accept(value); }

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		graphics.text(font, value, getX() + 4, getY() + 6, 0xFFE0E0E0, true);
	}
}
