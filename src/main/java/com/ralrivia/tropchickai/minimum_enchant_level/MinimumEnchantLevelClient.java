/*
 * Logs one info message when Fabric runs client initialization and sets up nothing else.
 */
package com.ralrivia.tropchickai.minimum_enchant_level;

import net.fabricmc.api.ClientModInitializer;

public class MinimumEnchantLevelClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		MinimumEnchantLevelMod.LOGGER.info("Minimum Enchant Level client initialized");
	}
}
