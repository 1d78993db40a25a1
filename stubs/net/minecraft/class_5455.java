package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's DynamicRegistryManager: the world's registries by key.
 */
public final class class_5455 {
	private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

	/**
	 * The game's registry manager has no such method for adding a registry.
	 */
	public <E> void add(class_5321<class_2378<E>> key, class_2378<E> registry) {
		this.registries.put(key, registry);
	}

	@SuppressWarnings("unchecked")
	public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
		class_2378<E> registry = (class_2378<E>) this.registries.get(key);
		if (registry == null) {
			throw new IllegalStateException("Missing registry: " + key.method_29177());
		}
		return registry;
	}
}
