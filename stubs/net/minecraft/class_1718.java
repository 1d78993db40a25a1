package net.minecraft;

/**
 * Stand-in for Minecraft's EnchantmentScreenHandler; nothing here uses its contents.
 */
public final class class_1718 {
}
