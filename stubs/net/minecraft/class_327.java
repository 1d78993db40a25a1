package net.minecraft;

/**
 * Stand-in for Minecraft's TextRenderer: every glyph is GLYPH_WIDTH pixels wide.
 */
public final class class_327 {
	public static final int GLYPH_WIDTH = 6;

	/**
	 * Trims the string to the glyphs that fit in the width.
	 */
	public String method_27523(String text, int width) {
		return text.substring(0, Math.min(text.length(), Math.max(0, width / GLYPH_WIDTH)));
	}
}
