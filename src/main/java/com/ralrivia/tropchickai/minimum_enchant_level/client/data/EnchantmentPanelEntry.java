package com.ralrivia.tropchickai.minimum_enchant_level.client.data;

import java.util.List;

import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

/**
 * Registry-loaded enchantment data used by the browser panel.
 */
public record EnchantmentPanelEntry(
		class_6880.class_6883<class_1887> entry,
		class_2960 id,
		String displayName,
		String searchText,
		List<EnchantmentLevelInfo> levels,
		boolean obtainableAtTable,
		int firstBookshelves,
		int firstTableLevel) {
}
