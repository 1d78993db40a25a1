/*
 * Keeps one event per screen in weak maps, so each screen's listeners stay separate and their
 * entry can go once the screen is unreachable.
 */
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_11909;
import net.minecraft.class_437;

/**
 * Stand-in for Fabric API's screen mouse events: one event per screen, whose invoker answers false
 * as soon as one listener does.
 */
public final class ScreenMouseEvents {
	private static final Map<class_437, Event<AllowMouseClick>> ALLOW_CLICK = new WeakHashMap<>();
	private static final Map<class_437, Event<AllowMouseScroll>> ALLOW_SCROLL = new WeakHashMap<>();

	private ScreenMouseEvents() {
	}

	public static Event<AllowMouseClick> allowMouseClick(class_437 screen) {
		return ALLOW_CLICK.computeIfAbsent(screen, ignored -> new Event<>(listeners -> (s, click) ->
			listeners.stream().allMatch(listener -> listener.allowMouseClick(s, click))));
	}

	public static Event<AllowMouseScroll> allowMouseScroll(class_437 screen) {
		return ALLOW_SCROLL.computeIfAbsent(screen, ignored -> new Event<>(listeners -> (s, mouseX, mouseY, horizontalAmount, verticalAmount) ->
			listeners.stream().allMatch(listener -> listener.allowMouseScroll(s, mouseX, mouseY, horizontalAmount, verticalAmount))));
	}

	@FunctionalInterface
	public interface AllowMouseClick {
		boolean allowMouseClick(class_437 screen, class_11909 click);
	}

	@FunctionalInterface
	public interface AllowMouseScroll {
		boolean allowMouseScroll(class_437 screen, double mouseX, double mouseY, double horizontalAmount, double verticalAmount);
	}
}
