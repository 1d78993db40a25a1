package net.minecraft;

/**
 * Stand-in for Minecraft's EnchantmentScreen; it overrides init and render so that mixins have
 * both to inject into.
 */
public class class_486 extends class_465<class_1718> {
	public class_486(class_1718 handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
	}

	@Override
	protected void method_25426() {
		super.method_25426();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
	}
}
