/*
 * Works out, for each level of an enchantment, the fewest shelves (0 to 15) and the lowest
 * displayed table level from which some slot can reach that level's power range. getLevels caches
 * results per id. calculateLevels walks the levels and calculateLevel scans shelf counts.
 * findMinimumTableLevelForShelves enumerates random rolls and the three slots, and
 * findMatchingDisplayedLevel tests bonus pairs.
 */
package com.ralrivia.tropchickai.minimum_enchant_level.client.service;

import com.ralrivia.tropchickai.minimum_enchant_level.client.data.EnchantmentLevelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1887;
import net.minecraft.class_6880;

/**
 * Calculates and caches enchanting table reachability for enchantment levels.
 */
public final class EnchantmentLevelDataCalculator {
	private static final int MAX_BOOKSHELVES = 15;
	/**
	 * Keyed by the id's string form; nothing in this class removes entries, so each id is computed
	 * at most once per calculator.
	 */
	private final Map<String, List<EnchantmentLevelInfo>> levelCache = new HashMap<>();

	public List<EnchantmentLevelInfo> getLevels(class_6880.class_6883<class_1887> entry) {
		String cacheKey = entry.method_40237().method_29177().toString();
		return levelCache.computeIfAbsent(cacheKey, ignored -> calculateLevels(entry.comp_349()));
	}

	private List<EnchantmentLevelInfo> calculateLevels(class_1887 enchantment) {
		List<EnchantmentLevelInfo> levels = new ArrayList<>();

		// The loop bound comes from method_8183; a bound below 1 yields an empty list, which the
		// browser service treats as not obtainable.
		for (int level = 1; level <= enchantment.method_8183(); level++) {
			levels.add(calculateLevel(enchantment, level));
		}

		return List.copyOf(levels);
	}

	private EnchantmentLevelInfo calculateLevel(class_1887 enchantment, int level) {
		int requiredMinPower = enchantment.method_8182(level);
		int requiredMaxPower = enchantment.method_20742(level);
		int bestShelves = Integer.MAX_VALUE;
		int bestTableLevel = Integer.MAX_VALUE;

		// Both minimums are taken independently over all shelf counts, so bestTableLevel may come
		// from a higher shelf count than bestShelves.
		for (int shelves = 0; shelves <= MAX_BOOKSHELVES; shelves++) {
			int tableLevel = findMinimumTableLevelForShelves(shelves, requiredMinPower, requiredMaxPower);
			if (tableLevel >= 0) {
				bestShelves = Math.min(bestShelves, shelves);
				bestTableLevel = Math.min(bestTableLevel, tableLevel);
			}
		}

		if (bestShelves == Integer.MAX_VALUE || bestTableLevel == Integer.MAX_VALUE) {
			return new EnchantmentLevelInfo(level, -1, -1, false);
		}

		return new EnchantmentLevelInfo(level, bestShelves, bestTableLevel, true);
	}

	private int findMinimumTableLevelForShelves(int shelves, int requiredMinPower, int requiredMaxPower) {
		// Enumerates every combination of the two random values and checks the displayed
		// level of each of the three slots against the required power range.
		int bestDisplayedLevel = Integer.MAX_VALUE;

		// Base power is firstRandom 1..8, plus half the shelves, plus secondRandom 0..shelves.
		// With 15 shelves that runs from 1+7+0=8 to 8+7+15=30.
		for (int firstRandom = 1; firstRandom <= 8; firstRandom++) {
			for (int secondRandom = 0; secondRandom <= shelves; secondRandom++) {
				int basePower = firstRandom + (shelves / 2) + secondRandom;

				bestDisplayedLevel = Math.min(
						bestDisplayedLevel,
						findMatchingDisplayedLevel(
								Math.max(basePower / 3, 1),
								requiredMinPower,
								requiredMaxPower));
				bestDisplayedLevel = Math.min(
						bestDisplayedLevel,
						findMatchingDisplayedLevel(
								((basePower * 2) / 3) + 1,
								requiredMinPower,
								requiredMaxPower));
				// With 15 shelves this slot is max(base, 30), so it always shows 30.
				bestDisplayedLevel = Math.min(
						bestDisplayedLevel,
						findMatchingDisplayedLevel(
								Math.max(basePower, shelves * 2),
								requiredMinPower,
								requiredMaxPower));
			}
		}

		return bestDisplayedLevel == Integer.MAX_VALUE ? -1 : bestDisplayedLevel;
	}

	private int findMatchingDisplayedLevel(int displayedLevel, int requiredMinPower, int requiredMaxPower) {
		if (displayedLevel <= 0) {
			return Integer.MAX_VALUE;
		}

		// Modified power spans displayed+1 to displayed+1+2*(displayed/4); for displayed 30 that
		// is 31 to 45.
		int bonusBound = displayedLevel / 4;

		for (int bonusA = 0; bonusA <= bonusBound; bonusA++) {
			for (int bonusB = 0; bonusB <= bonusBound; bonusB++) {
				int modifiedPower = displayedLevel + 1 + bonusA + bonusB;
				if (modifiedPower >= requiredMinPower && modifiedPower <= requiredMaxPower) {
					return displayedLevel;
				}
			}
		}

		return Integer.MAX_VALUE;
	}
}
