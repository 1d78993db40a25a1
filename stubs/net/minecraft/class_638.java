package net.minecraft;

/**
 * Stand-in for Minecraft's ClientWorld: method_30349 is its registry manager.
 */
public final class class_638 {
	private final class_5455 registryManager;

	public class_638(class_5455 registryManager) {
		this.registryManager = registryManager;
	}

	public class_5455 method_30349() {
		return this.registryManager;
	}
}
