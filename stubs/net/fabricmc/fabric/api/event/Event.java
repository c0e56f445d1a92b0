// Stand-in for Fabric API's Event.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
	private static final List<Event<?>> ALL = new ArrayList<>();
	private final List<T> listeners = new ArrayList<>();

	public Event() { ALL.add(this); }
	public void register(T listener) { listeners.add(listener); }
	public List<T> listeners() { return listeners; }

	/** A new start of the game: no listener of the last one stays. */
	public static void clearAll() { ALL.forEach(event -> event.listeners.clear()); }
}
