/*
 * Checks the tiers computed from an enchantment's cost formula. Each expected EnchantmentLevelInfo
 * holds the tier, the shelves, the table level and whether a table can give that tier at all.
 */
package com.ralrivia.tropchickai.minimum_enchant_level.client.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralrivia.tropchickai.minimum_enchant_level.client.data.EnchantmentLevelInfo;

import java.util.List;

import net.minecraft.class_1887;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

import org.junit.jupiter.api.Test;

class EnchantmentLevelDataCalculatorTest {
	/**
	 * The min cost is minBase + minPerLevel x (tier - 1), so a base of 1 and a step of 11 give
	 * tier III a min cost of 1 + 11 x 2 = 23.
	 */
	private static List<EnchantmentLevelInfo> levels(int maxLevel, int minBase, int minPerLevel, int maxBase, int maxPerLevel) {
		class_1887 enchantment = new class_1887(class_2561.method_43470("Test"), maxLevel, minBase, minPerLevel, maxBase, maxPerLevel);
		return new EnchantmentLevelDataCalculator().getLevels(new class_6880.class_6883<>(new class_5321<>(class_2960.of("test:enchantment")), enchantment));
	}

	@Test
	void higherTiersNeedMoreShelvesAndHigherTableLevels() {
		// Sharpness's costs: V needs the full 15 shelves at level 30.
		assertEquals(List.of(
			new EnchantmentLevelInfo(1, 0, 1, true),
			new EnchantmentLevelInfo(2, 0, 8, true),
			new EnchantmentLevelInfo(3, 6, 16, true),
			new EnchantmentLevelInfo(4, 10, 23, true),
			new EnchantmentLevelInfo(5, 15, 30, true)), levels(5, 1, 11, 21, 11));
	}

	@Test
	void aTierAboveEveryTablePowerIsUnobtainable() {
		// The min cost is a flat 46 at every tier, and such a tier reports -1 for both shelves and
		// level.
		assertEquals(List.of(new EnchantmentLevelInfo(1, -1, -1, false)), levels(1, 46, 0, 60, 0));
	}

	@Test
	void aMaxLevelBelowOneGivesNoTiers() {
		assertEquals(List.of(), levels(0, 1, 1, 10, 1));
	}
}
