package net.minecraft;

import java.util.function.Consumer;

/**
 * Stand-in for Minecraft's ButtonWidget and its builder: a click presses it, and it draws its
 * message centred.
 */
public final class class_4185 extends class_339 {
	private final Consumer<class_4185> onPress;

	private class_4185(Builder builder) {
		super(builder.x, builder.y, builder.width, builder.height, builder.message);
		this.onPress = builder.onPress;
	}

	public static Builder method_46430(class_2561 message, Consumer<class_4185> onPress) {
		return new Builder(message, onPress);
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (!super.mouseClicked(mouseX, mouseY, button)) {
			return false;
		}

		this.onPress.accept(this);
		return true;
	}

	@Override
	public void render(class_332 context, class_327 textRenderer) {
		// Only the message is drawn, with no button background, unlike the game's button.
		context.method_27534(textRenderer, this.message, this.x + this.width / 2, this.y + (this.height - 8) / 2, 0xFFFFFFFF);
	}

	public static final class Builder {
		private final class_2561 message;
		private final Consumer<class_4185> onPress;
		/**
		 * The size stays 0 x 0 unless method_46434 is called, while the game's builder starts at
		 * 150 x 20.
		 */
		private int x;
		private int y;
		private int width;
		private int height;

		private Builder(class_2561 message, Consumer<class_4185> onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(this);
		}
	}
}
