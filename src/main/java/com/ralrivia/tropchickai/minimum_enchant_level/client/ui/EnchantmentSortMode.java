/*
 * Defines the list orderings the panel can cycle through, each with a translated label and a
 * comparator over panel entries. next() steps through the constants in declaration order and wraps
 * at the end.
 */
package com.ralrivia.tropchickai.minimum_enchant_level.client.ui;

import com.ralrivia.tropchickai.minimum_enchant_level.client.data.EnchantmentPanelEntry;

import java.util.Comparator;
import java.util.Locale;

import net.minecraft.class_2561;

public enum EnchantmentSortMode {
	NAME("minimum_enchant_level.panel.sort.name") {
		@Override
		public Comparator<EnchantmentPanelEntry> comparator() {
			return Comparator.comparing((EnchantmentPanelEntry entry) -> entry.displayName().toLowerCase(Locale.ROOT))
				.thenComparing(entry -> entry.id().toString());
		}
	},
	BOOKSHELVES("minimum_enchant_level.panel.sort.bookshelves") {
		@Override
		public Comparator<EnchantmentPanelEntry> comparator() {
			// Booleans sort false before true, so reversing puts table-obtainable entries first.
			return Comparator.comparing(EnchantmentPanelEntry::obtainableAtTable).reversed()
				.thenComparingInt(EnchantmentPanelEntry::firstBookshelves)
				.thenComparingInt(EnchantmentPanelEntry::firstTableLevel)
				.thenComparing(entry -> entry.displayName().toLowerCase(Locale.ROOT));
		}
	},
	TABLE_LEVEL("minimum_enchant_level.panel.sort.table_level") {
		@Override
		public Comparator<EnchantmentPanelEntry> comparator() {
			return Comparator.comparing(EnchantmentPanelEntry::obtainableAtTable).reversed()
				.thenComparingInt(EnchantmentPanelEntry::firstTableLevel)
				.thenComparingInt(EnchantmentPanelEntry::firstBookshelves)
				.thenComparing(entry -> entry.displayName().toLowerCase(Locale.ROOT));
		}
	};

	private final String translationKey;

	EnchantmentSortMode(String translationKey) {
		this.translationKey = translationKey;
	}

	public abstract Comparator<EnchantmentPanelEntry> comparator();

	public class_2561 getLabel() {
		return class_2561.method_43471(this.translationKey);
	}

	public EnchantmentSortMode next() {
		EnchantmentSortMode[] values = values();
		// Wraps around, so TABLE_LEVEL is followed by NAME.
		return values[(ordinal() + 1) % values.length];
	}
}
