package net.minecraft;

/**
 * Stand-in for Minecraft's HandledScreen: centres the 176 x 166 background and draws the title on
 * it.
 */
public abstract class class_465<T> extends class_437 {
	protected int field_2792 = 176;
	protected int backgroundHeight = 166;
	protected int field_2776;
	protected int field_2800;

	protected class_465(T handler, class_1661 inventory, class_2561 title) {
		super(title);
	}

	@Override
	protected void method_25426() {
		this.field_2776 = (this.field_22789 - this.field_2792) / 2;
		this.field_2800 = (this.height - this.backgroundHeight) / 2;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Only the title is drawn, with no background, slots or inventory label as in the game's
		// HandledScreen.
		context.method_51439(this.field_22793, this.title, this.field_2776 + 8, this.field_2800 + 6, 0xFF404040, false);
		super.method_25394(context, mouseX, mouseY, delta);
	}
}
