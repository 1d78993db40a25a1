package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_11908;
import net.minecraft.class_437;

/**
 * Stand-in for Fabric API's screen keyboard events: one event per screen, whose invoker answers
 * false as soon as one listener does.
 */
public final class ScreenKeyboardEvents {
	private static final Map<class_437, Event<AllowKeyPress>> ALLOW_KEY_PRESS = new WeakHashMap<>();

	private ScreenKeyboardEvents() {
	}

	public static Event<AllowKeyPress> allowKeyPress(class_437 screen) {
		return ALLOW_KEY_PRESS.computeIfAbsent(screen, ignored -> new Event<>(listeners -> (s, input) ->
			listeners.stream().allMatch(listener -> listener.allowKeyPress(s, input))));
	}

	@FunctionalInterface
	public interface AllowKeyPress {
		boolean allowKeyPress(class_437 screen, class_11908 input);
	}
}
