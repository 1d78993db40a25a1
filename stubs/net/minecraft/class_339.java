package net.minecraft;

/**
 * Stand-in for Minecraft's widget base: position, size, message and focus; a left click inside it
 * is taken.
 */
public abstract class class_339 {
	protected int x;
	protected int y;
	protected int width;
	protected final int height;
	protected class_2561 message;
	// Set by the screen that holds the widget.
	boolean focused;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void method_46421(int x) {
		this.x = x;
	}

	public void method_46419(int y) {
		this.y = y;
	}

	public void method_25358(int width) {
		this.width = width;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public boolean method_25370() {
		return this.focused;
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// Minecraft's widgets also ignore clicks while inactive or hidden; this stub does not.
		return button == 0 && mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
	}

	public boolean keyPressed(int keyCode) {
		return false;
	}

	public boolean charTyped(char character) {
		return false;
	}

	public abstract void render(class_332 context, class_327 textRenderer);
}
