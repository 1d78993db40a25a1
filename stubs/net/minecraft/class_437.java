package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's Screen: a click goes to the first child that takes it, which gets the
 * focus; keys and typed characters go to the focused child, and Escape closes the screen.
 */
public abstract class class_437 {
	private static final int KEY_ESCAPE = 256;

	protected final class_2561 title;
	protected class_310 field_22787;
	protected class_327 field_22793;
	protected int field_22789;
	protected int height;
	private final List<class_339> children = new ArrayList<>();
	private class_339 focused;

	protected class_437(class_2561 title) {
		this.title = title;
	}

	public final void init(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.textRenderer;
		this.field_22789 = width;
		this.height = height;
		this.children.clear();
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_339> T method_37063(T child) {
		this.children.add(child);
		return child;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 child : this.children) {
			child.render(context, this.field_22793);
		}
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (class_339 child : this.children) {
			if (child.mouseClicked(mouseX, mouseY, button)) {
				setFocused(child);
				return true;
			}
		}

		setFocused(null);
		return false;
	}

	public boolean keyPressed(int keyCode) {
		// Escape always closes the screen by clearing the client's screen field directly. The
		// game's screen first asks shouldCloseOnEsc and then closes through its close method.
		if (keyCode == KEY_ESCAPE) {
			this.field_22787.screen = null;
			return true;
		}

		return this.focused != null && this.focused.keyPressed(keyCode);
	}

	public boolean charTyped(char character) {
		return this.focused != null && this.focused.charTyped(character);
	}

	private void setFocused(class_339 child) {
		if (this.focused != null) {
			this.focused.focused = false;
		}
		this.focused = child;
		if (child != null) {
			child.focused = true;
		}
	}
}
