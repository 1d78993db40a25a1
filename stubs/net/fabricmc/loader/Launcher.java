/*
 * Starts Mixin, adds every mod's mixin configs and runs each mod's entrypoints, then the game's
 * Main. Everything outside the shared packages is loaded by a class loader that passes each
 * class's bytes through Mixin's transformer.
 */
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Stand-in for Fabric Loader: applies each mod's mixins with the real Mixin library, fills the
 * language table, calls the "main" and "client" entrypoints, then starts the stand-in game, all
 * through one class loader that passes the mods' and the game's classes through Mixin.
 */
public final class Launcher {
	// Loaded by the parent: the JDK, the libraries, the loader and its entrypoint types.
	private static final String[] SHARED_PACKAGES = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "com.google.", "org.objectweb.", "org.spongepowered.", "org.slf4j.", "org.lwjgl.", "net.fabricmc.api.", "net.fabricmc.loader."};

	static ClassLoader classLoader;

	private Launcher() {
	}

	public static void main(String[] args) throws Exception {
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		List<JsonObject> mods = new ArrayList<>();
		for (URL modFile : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
			mods.add(readJson(modFile));
		}
		for (JsonObject mod : mods) {
			for (JsonElement config : mod.getAsJsonArray("mixins")) {
				Mixins.addConfiguration(config.getAsString());
			}
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

		classLoader = new TransformingClassLoader(((LoaderMixinService) MixinService.getService()).createTransformer());
		@SuppressWarnings("unchecked")
		Map<String, String> language = (Map<String, String>) classLoader.loadClass("net.minecraft.class_2561").getField("LANGUAGE").get(null);
		// Each mod's main and then client entrypoints run before the next mod's, whereas Fabric
		// Loader runs every main entrypoint before any client one. Here mixins and both entrypoint
		// arrays must be present as strings, though Fabric Loader treats them as optional.
		for (JsonObject mod : mods) {
			URL lang = ClassLoader.getSystemResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
			if (lang != null) {
				readJson(lang).entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
			}
			JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
			for (JsonElement main : entrypoints.getAsJsonArray("main")) {
				((ModInitializer) create(main)).onInitialize();
			}
			for (JsonElement client : entrypoints.getAsJsonArray("client")) {
				((ClientModInitializer) create(client)).onInitializeClient();
			}
		}

		classLoader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	private static Object create(JsonElement className) throws ReflectiveOperationException {
		return classLoader.loadClass(className.getAsString()).getConstructor().newInstance();
	}

	private static JsonObject readJson(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	private static final class TransformingClassLoader extends ClassLoader {
		private final IMixinTransformer transformer;

		private TransformingClassLoader(IMixinTransformer transformer) {
			super(Launcher.class.getClassLoader());
			this.transformer = transformer;
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			for (String shared : SHARED_PACKAGES) {
				if (name.startsWith(shared)) {
					return super.loadClass(name, resolve);
				}
			}

			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null) {
					byte[] bytes;
					try {
						bytes = this.transformer.transformClassBytes(name, name, LoaderMixinService.readClass(name));
					} catch (IOException e) {
						throw new ClassNotFoundException(name, e);
					}
					loaded = defineClass(name, bytes, 0, bytes.length);
				}
				return loaded;
			}
		}
	}
}
