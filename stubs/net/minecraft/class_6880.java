package net.minecraft;

/**
 * Stand-in for Minecraft's RegistryEntry and its Reference: method_40237 is the key, comp_349 the
 * value.
 */
public interface class_6880<T> {
	record class_6883<T>(class_5321<T> method_40237, T comp_349) implements class_6880<T> {
	}
}
