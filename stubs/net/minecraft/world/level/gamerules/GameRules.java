// Stand-in for Minecraft's GameRules.
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class GameRules {
	public static final Rule<Integer> RESPAWN_RADIUS = new Rule<>("respawn_radius", 10);
	private final Map<Rule<?>, Object> values = new HashMap<>();

	/**
	 * Stores the value and ignores server, which Minecraft uses to report the change.
	 */
	public <T> void set(Rule<T> rule, T value, MinecraftServer server) { values.put(rule, value); }

	@SuppressWarnings("unchecked")
	public <T> T get(Rule<T> rule) { return (T) values.getOrDefault(rule, rule.defaultValue()); }
	public record Rule<T>(String id, T defaultValue) {}
}
