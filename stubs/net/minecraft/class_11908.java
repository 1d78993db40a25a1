package net.minecraft;

/**
 * Stand-in for Minecraft's key input: comp_4795 the key, comp_4796 the scan code, comp_4797 the
 * modifiers.
 */
public record class_11908(int comp_4795, int comp_4796, int comp_4797) {
}
