package com.ralrivia.tropchickai.minimum_enchant_level.util;

import java.util.Locale;

import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

/**
 * Text helpers shared by the browser service and panel.
 */
public final class EnchantTextHelper {
	/**
	 * Largest first, with the subtractive pairs listed, so the greedy loop below needs no
	 * lookahead: 1994 gives M, CM, XC, IV.
	 */
	private static final int[] ROMAN_VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
	private static final String[] ROMAN_NUMERALS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

	private EnchantTextHelper() {
	}

	/**
	 * The enchantment's description without a tier, used as its display name.
	 */
	public static String getBaseName(class_6880.class_6883<class_1887> entry) {
		return entry.comp_349().comp_2686().getString();
	}

	/**
	 * Name and full id, normalized like a query, so either can be matched with contains().
	 */
	public static String buildSearchText(String displayName, class_2960 id) {
		return normalizeSearchText(displayName + " " + id);
	}

	public static String normalizeSearchText(String text) {
		// Locale.ROOT keeps lowercasing the same under every default locale; trimming and
		// collapsing whitespace runs make "  Deep   Cut " match as "deep cut".
		return text.toLowerCase(Locale.ROOT).trim().replaceAll("\\s+", " ");
	}

	/**
	 * Numbers below 1 have no numeral and come back as plain digits.
	 */
	public static String toRoman(int number) {
		if (number < 1) {
			return Integer.toString(number);
		}

		StringBuilder numeral = new StringBuilder();
		for (int i = 0; i < ROMAN_VALUES.length; i++) {
			for (; number >= ROMAN_VALUES[i]; number -= ROMAN_VALUES[i]) {
				numeral.append(ROMAN_NUMERALS[i]);
			}
		}

		return numeral.toString();
	}
}
