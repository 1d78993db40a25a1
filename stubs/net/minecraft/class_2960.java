package net.minecraft;

/**
 * Stand-in for Minecraft's Identifier, printed as namespace:path.
 */
public record class_2960(String namespace, String path) {
	/**
	 * Parses namespace:path; an id without a namespace is in "minecraft".
	 */
	public static class_2960 of(String id) {
		// No character check here, unlike Minecraft, which throws on an invalid id.
		int colon = id.indexOf(':');
		return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
	}

	@Override
	public String toString() {
		return this.namespace + ":" + this.path;
	}
}
