// Stand-in for the game started with Fabric Loader: the launcher of README.md.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

import org.lwjgl.glfw.GLFW;

public final class Main {
	private final Path worldDir;
	private MinecraftServer server;
	private String localPlayer;

	private Main(Path worldDir) {
		this.worldDir = worldDir;
		start();
	}

	/**
	 * Unlike the game's launcher, this reads text commands from standard input and prints what
	 * happens; only --gameDir as the first argument is read.
	 */
	public static void main(String[] args) throws IOException {
		Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run");
		run(gameDir, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	public static void run(Path gameDir, BufferedReader commands) throws IOException {
		FabricLoader loader = FabricLoader.getInstance();
		loader.gameDir = gameDir;
		Event.clearAll();
		Minecraft.reset();
		loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		Main game = new Main(gameDir.resolve("world"));
		for (String line = commands.readLine(); line != null; line = commands.readLine()) {
			if (line.isBlank()) continue;
			System.out.println("> " + line.trim());
			try {
				game.command(line.trim());
			} catch (ArrayIndexOutOfBoundsException e) {
				System.out.println("Error: an argument is missing");
			} catch (IllegalArgumentException e) {
				System.out.println("Error: " + e.getMessage());
			}
		}
		game.server.stop();
	}

	private void start() { server = new MinecraftServer(worldDir); Minecraft.getInstance().server = server; }

	private void command(String line) throws IOException {
		String[] a = line.split(" +");
		Minecraft client = Minecraft.getInstance();
		switch (a[0]) {
			case "join" -> join(a[1]);
			case "give" -> {
				Item item = BuiltInRegistries.ITEM.getOptional(Identifier.parse(a[2]))
						.orElseThrow(() -> new IllegalArgumentException("unknown item " + a[2]));
				if (!player(a[1]).getInventory().add(new ItemStack(item, a.length > 3 ? number(a[3]) : 1))) {
					throw new IllegalArgumentException(a[1] + "'s inventory is full");
				}
			}
			case "nether" -> player(a[1]).teleport(server.getLevel(Level.NETHER),
					new BlockPos(number(a[2]), number(a[3]), number(a[4])));
			case "tick" -> {
				for (int i = a.length > 1 ? number(a[1]) : 1; i > 0; i--) {
					server.tick();
					clientTick();
				}
			}
			case "status" -> status();
			case "restart" -> {
				List<ServerPlayer> players = List.copyOf(server.getPlayerList().getPlayers());
				server.stop();
				start();
				players.forEach(player -> join(player.getName().getString()));
			}
			case "key" -> key(a[1]);
			case "click" -> screen().mouseClicked(number(a[1]), number(a[2]));
			case "type" -> {
				if (!screen().type(line.length() > 5 ? line.substring(5) : "")) throw new IllegalArgumentException("no text box has the focus");
			}
			case "scroll" -> screen().mouseScrolled(number(a[1]), number(a[2]), number(a[3]));
			case "render" -> screen().extractRenderState(new GuiGraphicsExtractor(),
					a.length > 2 ? number(a[1]) : -1, a.length > 2 ? number(a[2]) : -1, 0);
			case "size" -> {
				client.width = number(a[1]);
				client.height = number(a[2]);
				if (client.gui.screen() != null) client.gui.screen().init(client, client.width, client.height);
			}
			default -> throw new IllegalArgumentException("unknown command " + a[0]);
		}
	}

	/** The first player to join is the local client's player. */
	private void join(String name) {
		if (server.getPlayerList().getPlayerByName(name) != null) throw new IllegalArgumentException(name + " is already online");
		ServerLevel overworld = server.overworld();
		ServerPlayer player = new ServerPlayer(name, overworld, overworld.getRespawnData().pos());
		if (localPlayer == null) localPlayer = name;
		if (name.equals(localPlayer)) Minecraft.getInstance().player = player;
		server.join(player);
	}

	private static int number(String text) {
		return Integer.parseInt(text);
	}

	private ServerPlayer player(String name) {
		ServerPlayer player = server.getPlayerList().getPlayerByName(name);
		if (player == null) throw new IllegalArgumentException("no player " + name + " is online");
		return player;
	}

	private Screen screen() {
		Screen screen = Minecraft.getInstance().gui.screen();
		if (screen == null) throw new IllegalArgumentException("no screen is open");
		return screen;
	}

	private void clientTick() {
		ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(Minecraft.getInstance()));
	}

	private void key(String name) {
		if (name.equals("escape")) {
			screen().onClose();
			return;
		}
		if (!name.matches("[a-z]")) throw new IllegalArgumentException("unknown key " + name);
		int key = GLFW.GLFW_KEY_A + name.charAt(0) - 'a';
		Minecraft.getInstance().keyMappings.stream().filter(mapping -> mapping.is(key)).forEach(KeyMapping::click);
		clientTick();
	}

	private void status() {
		for (ServerLevel level : server.getAllLevels()) {
			System.out.println(level.dimension().location().path() + ": border " + level.getWorldBorder()
					+ " size " + level.getWorldBorder().getSize(level.getGameTime()));
		}
		System.out.println("spawn " + server.overworld().getRespawnData().pos()
				+ ", respawn radius " + server.getGameRules().get(GameRules.RESPAWN_RADIUS));
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			System.out.println(player.getName().getString() + ": " + player.level().dimension().location().path() + " " + player.blockPosition());
		}
	}
}
