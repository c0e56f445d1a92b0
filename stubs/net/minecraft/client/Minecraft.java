// Stand-in for Minecraft's client.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
	private static Minecraft instance = new Minecraft();
	public final Gui gui = new Gui();
	public final Font font = new Font();
	public final List<KeyMapping> keyMappings = new ArrayList<>();
	/** The window size in GUI pixels. */
	public int width = 640;
	public int height = 360;
	public MinecraftServer server;
	public ServerPlayer player;

	public static Minecraft getInstance() { return instance; }

	public static void reset() { instance = new Minecraft(); }
	public ClientPacketListener getConnection() { return player == null ? null : new ClientPacketListener(server); }
	public void execute(Runnable task) { task.run(); }

	public class Gui {
		private Screen screen;

		/** Opens the screen at the window size, or closes the open one with null. */
		public void setScreen(Screen screen) {
			this.screen = screen;
			if (screen != null) screen.init(Minecraft.this, width, height);
		}

		public Screen screen() { return screen; }
	}
}
