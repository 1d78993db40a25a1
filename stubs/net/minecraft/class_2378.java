package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Stand-in for Minecraft's Registry: its references stream in the order they were added.
 */
public final class class_2378<T> {
	private final List<class_6880.class_6883<T>> references = new ArrayList<>();

	public void add(class_2960 id, T value) {
		this.references.add(new class_6880.class_6883<>(new class_5321<>(id), value));
	}

	public Stream<class_6880.class_6883<T>> method_42017() {
		return this.references.stream();
	}
}
