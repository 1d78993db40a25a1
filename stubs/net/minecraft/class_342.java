package net.minecraft;

import java.util.function.Consumer;

/**
 * Stand-in for Minecraft's TextFieldWidget: while focused, typed characters are appended and
 * Backspace deletes the last one; every change calls the listener.
 */
public final class class_342 extends class_339 {
	private static final int KEY_BACKSPACE = 259;

	private int maxLength = 32;
	private class_2561 placeholder = class_2561.method_43473();
	private Consumer<String> changedListener = text -> {
	};
	private String text = "";

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
	}

	public void method_47404(class_2561 placeholder) {
		this.placeholder = placeholder;
	}

	public void method_1863(Consumer<String> changedListener) {
		this.changedListener = changedListener;
	}

	public void method_1852(String text) {
		String limited = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
		if (!limited.equals(this.text)) {
			this.text = limited;
			this.changedListener.accept(limited);
		}
	}

	public String method_1882() {
		return this.text;
	}

	@Override
	public boolean keyPressed(int keyCode) {
		// Only Backspace is handled, and it drops the last character, while the game's text field
		// deletes at its cursor and handles the other editing keys.
		if (keyCode != KEY_BACKSPACE || this.text.isEmpty()) {
			return false;
		}

		method_1852(this.text.substring(0, this.text.length() - 1));
		return true;
	}

	@Override
	public boolean charTyped(char character) {
		// Any character is appended at the end, with no cursor or valid-character check, unlike
		// the game's field, which inserts at the cursor and drops characters it does not allow.
		method_1852(this.text + character);
		return true;
	}

	@Override
	public void render(class_332 context, class_327 textRenderer) {
		context.method_51439(textRenderer, this.text.isEmpty() ? this.placeholder : class_2561.method_43470(this.text), this.x + 4, this.y + 5, 0xFFE0E0E0, true);
	}
}
