package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1661;
import net.minecraft.class_1718;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_486;
import net.minecraft.class_5455;
import net.minecraft.class_638;
import net.minecraft.class_7924;

/**
 * Stand-in for Minecraft's client. Arguments: [FILE|-] [WIDTH HEIGHT]. FILE holds the world's
 * enchantments, a JSON object from id to the game's enchantment fields; with "-" or none, no world
 * is loaded. It then reads one command a line from standard input and acts as the game would:
 * open, close, render [X Y], click X Y [BUTTON], scroll X Y AMOUNT, key CODE, type TEXT.
 */
public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws IOException {
		class_310 client = new class_310();
		if (args.length > 0 && !args[0].equals("-")) {
			client.field_1687 = new class_638(loadWorldRegistries(Path.of(args[0])));
		}
		int width = args.length > 2 ? Integer.parseInt(args[1]) : 640;
		int height = args.length > 2 ? Integer.parseInt(args[2]) : 360;

		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = input.readLine()) != null; ) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			try {
				run(client, words, line.trim().substring(words[0].length()).trim(), width, height);
			} catch (RuntimeException e) {
				System.out.println("Cannot run '" + line.trim() + "': " + e);
			}
		}
	}

	private static void run(class_310 client, String[] words, String rest, int width, int height) {
		if (words[0].equals("open")) {
			client.screen = new class_486(new class_1718(), new class_1661(), class_2561.method_43470("Enchant"));
			client.screen.init(client, width, height);
			return;
		}
		class_437 screen = client.screen;
		if (screen == null) {
			System.out.println("No screen is open");
			return;
		}

		switch (words[0]) {
			case "close" -> client.screen = null;
			case "render" -> screen.method_25394(new class_332(), words.length > 2 ? Integer.parseInt(words[1]) : 0, words.length > 2 ? Integer.parseInt(words[2]) : 0, 0.0F);
			case "click" -> {
				double x = Double.parseDouble(words[1]);
				double y = Double.parseDouble(words[2]);
				int button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
				// Only Fabric's allow hook is asked before the click reaches the screen. The game
				// also runs the before and after click hooks around it.
				if (ScreenMouseEvents.allowMouseClick(screen).invoker().allowMouseClick(screen, new class_11909(x, y, button))) {
					screen.mouseClicked(x, y, button);
				}
			}
			// Only the allow hook runs, and the screen is never given the scroll. The game passes
			// an allowed scroll on to the screen and runs the before and after hooks.
			case "scroll" -> ScreenMouseEvents.allowMouseScroll(screen).invoker()
				.allowMouseScroll(screen, Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0.0D, Double.parseDouble(words[3]));
			case "key" -> {
				int keyCode = Integer.parseInt(words[1]);
				// As with clicks, only the allow hook runs. There are no before or after key hooks
				// and no key releases.
				if (ScreenKeyboardEvents.allowKeyPress(screen).invoker().allowKeyPress(screen, new class_11908(keyCode, 0, 0))) {
					screen.keyPressed(keyCode);
				}
			}
			case "type" -> rest.chars().forEach(character -> screen.charTyped((char) character));
			default -> System.out.println("Unknown command: " + words[0]);
		}
	}

	private static class_5455 loadWorldRegistries(Path file) throws IOException {
		class_2378<class_1887> enchantments = new class_2378<>();
		try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
				JsonObject data = entry.getValue().getAsJsonObject();
				JsonObject minCost = data.getAsJsonObject("min_cost");
				JsonObject maxCost = data.getAsJsonObject("max_cost");
				enchantments.add(class_2960.of(entry.getKey()), new class_1887(
					class_2561.method_43470(data.get("description").getAsString()),
					data.get("max_level").getAsInt(),
					minCost.get("base").getAsInt(),
					minCost.get("per_level_above_first").getAsInt(),
					maxCost.get("base").getAsInt(),
					maxCost.get("per_level_above_first").getAsInt()));
			}
		}

		class_5455 registryManager = new class_5455();
		registryManager.add(class_7924.field_41265, enchantments);
		return registryManager;
	}
}
