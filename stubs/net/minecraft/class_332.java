package net.minecraft;

/**
 * Stand-in for Minecraft's DrawContext: prints every text it is asked to draw as "x,y text", one
 * line each, so a frame can be read; fills print nothing.
 */
public final class class_332 {
	public void method_25294(int x1, int y1, int x2, int y2, int color) {
	}

	public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		System.out.println(x + "," + y + " " + text.getString());
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		method_51439(textRenderer, text, centerX - text.getString().length() * class_327.GLYPH_WIDTH / 2, y, color, false);
	}
}
