package net.minecraft;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for Minecraft's Text: a literal string, or a translation key looked up in the
 * language table, which falls back to the key and formats its arguments into %s.
 */
public final class class_2561 {
	/**
	 * The language table; the stand-in loader fills it from each mod's en_us.json.
	 */
	public static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String text;
	// Null for a literal text.
	private final Object[] args;

	private class_2561(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, new Object[0]);
	}

	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(key, args);
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(text, null);
	}

	public static class_2561 method_43473() {
		return method_43470("");
	}

	public String getString() {
		return this.args == null ? this.text : String.format(Locale.ROOT, LANGUAGE.getOrDefault(this.text, this.text), this.args);
	}
}
