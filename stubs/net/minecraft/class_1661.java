package net.minecraft;

/**
 * Stand-in for Minecraft's PlayerInventory; nothing here uses its contents.
 */
public final class class_1661 {
}
