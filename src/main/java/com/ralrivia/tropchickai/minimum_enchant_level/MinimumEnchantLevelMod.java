/*
 * Holds the mod id and a logger named by it, used by both initializers, and logs once on common
 * initialization.
 */
package com.ralrivia.tropchickai.minimum_enchant_level;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinimumEnchantLevelMod implements ModInitializer {
	public static final String MOD_ID = "minimum_enchant_level";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Minimum Enchant Level loaded");
	}
}
