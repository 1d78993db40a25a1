package net.minecraft;

/**
 * Stand-in for Minecraft's mouse click: comp_4798 x, comp_4799 y, method_74245 the button.
 */
public record class_11909(double comp_4798, double comp_4799, int method_74245) {
}
