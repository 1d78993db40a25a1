/*
 * Turns each entry streamed from a registry manager into a browser panel entry. For each one it
 * builds display and search text through EnchantTextHelper and gets per-level table data from the
 * calculator. It then folds those levels into summary fields.
 */
package com.ralrivia.tropchickai.minimum_enchant_level.client.service;

import com.ralrivia.tropchickai.minimum_enchant_level.client.data.EnchantmentLevelInfo;
import com.ralrivia.tropchickai.minimum_enchant_level.client.data.EnchantmentPanelEntry;
import com.ralrivia.tropchickai.minimum_enchant_level.util.EnchantTextHelper;

import java.util.List;

import net.minecraft.class_1887;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/**
 * Loads enchantment registry data into panel entries.
 */
public final class EnchantmentBrowserService {
	/**
	 * The calculator caches levels by id, so repeated loadEntries calls on this service reuse
	 * earlier results.
	 */
	private final EnchantmentLevelDataCalculator calculator;

	public EnchantmentBrowserService(EnchantmentLevelDataCalculator calculator) {
		this.calculator = calculator;
	}

	public List<EnchantmentPanelEntry> loadEntries(class_5455 registryManager) {
		return registryManager.method_30530(class_7924.field_41265).method_42017()
				.map(this::createEntry)
				.toList();
	}

	private EnchantmentPanelEntry createEntry(class_6880.class_6883<class_1887> entry) {
		String displayName = EnchantTextHelper.getBaseName(entry);
		String searchText = EnchantTextHelper.buildSearchText(displayName, entry.method_40237().method_29177());
		List<EnchantmentLevelInfo> levels = calculator.getLevels(entry);
		boolean obtainableAtTable = false;
		int firstBookshelves = Integer.MAX_VALUE;
		int firstTableLevel = Integer.MAX_VALUE;

		// Unobtainable levels are skipped because they carry -1 markers, which would otherwise win
		// the minimum. If none is obtainable, the flag stays false and both firsts stay
		// Integer.MAX_VALUE.
		for (EnchantmentLevelInfo level : levels) {
			if (!level.obtainable()) {
				continue;
			}

			obtainableAtTable = true;
			// The two minimums are tracked separately, so they may come from different levels.
			firstBookshelves = Math.min(firstBookshelves, level.minBookshelves());
			firstTableLevel = Math.min(firstTableLevel, level.minTableLevel());
		}

		return new EnchantmentPanelEntry(
				entry,
				entry.method_40237().method_29177(),
				displayName,
				searchText,
				levels,
				obtainableAtTable,
				firstBookshelves,
				firstTableLevel);
	}

}
