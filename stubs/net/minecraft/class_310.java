package net.minecraft;

/**
 * Stand-in for Minecraft's MinecraftClient: field_1687 is the world, null when none is loaded.
 */
public final class class_310 {
	public final class_327 textRenderer = new class_327();
	public class_638 field_1687;
	public class_437 screen;
}
