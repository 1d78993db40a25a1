package com.ralrivia.tropchickai.minimum_enchant_level.client.data;

/**
 * Calculated enchantment data for one enchantment tier.
 */
public record EnchantmentLevelInfo(
		int level,
		int minBookshelves,
		int minTableLevel,
		boolean obtainable) {
}
