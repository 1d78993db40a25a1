/*
 * Sorts four entries, fed in the fixed order TIED, LOW_LEVEL, UNOBTAINABLE, FEW_SHELVES, under
 * each mode, and checks how next steps from one mode to another.
 */
package com.ralrivia.tropchickai.minimum_enchant_level.client.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralrivia.tropchickai.minimum_enchant_level.client.data.EnchantmentPanelEntry;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

class EnchantmentSortModeTest {
	/**
	 * Marked not obtainable and given the largest costs, so it lands last whether a mode ranks by
	 * the flag or by the costs.
	 */
	private static final EnchantmentPanelEntry UNOBTAINABLE = entry("a:none", "Aqua", false, Integer.MAX_VALUE, Integer.MAX_VALUE);
	private static final EnchantmentPanelEntry FEW_SHELVES = entry("b:few", "beta", true, 2, 20);
	private static final EnchantmentPanelEntry LOW_LEVEL = entry("c:low", "Gamma", true, 5, 10);
	private static final EnchantmentPanelEntry TIED = entry("d:tied", "Beta", true, 2, 20);

	private static EnchantmentPanelEntry entry(String id, String name, boolean obtainable, int shelves, int tableLevel) {
		// The name fills two fields; the first argument is null and the list is empty, and sorting
		// never touches either.
		return new EnchantmentPanelEntry(null, class_2960.of(id), name, name, List.of(), obtainable, shelves, tableLevel);
	}

	private static List<EnchantmentPanelEntry> sorted(EnchantmentSortMode mode) {
		return Stream.of(TIED, LOW_LEVEL, UNOBTAINABLE, FEW_SHELVES).sorted(mode.comparator()).toList();
	}

	@Test
	void namesIgnoreCaseWithTheIdBreakingTies() {
		// The order Aqua, beta, Beta, Gamma shows that case is ignored, and the tie between beta
		// and Beta goes to id b:few before d:tied.
		assertEquals(List.of(UNOBTAINABLE, FEW_SHELVES, TIED, LOW_LEVEL), sorted(EnchantmentSortMode.NAME));
	}

	@Test
	void obtainableEntriesComeFirstRankedByShelvesOrTableLevel() {
		// FEW_SHELVES and TIED differ only in the name's case, so the stable sort keeps their input order.
		assertEquals(List.of(TIED, FEW_SHELVES, LOW_LEVEL, UNOBTAINABLE), sorted(EnchantmentSortMode.BOOKSHELVES));
		// LOW_LEVEL needs more shelves but a lower table level, 10 against 20, so it leads here.
		assertEquals(List.of(LOW_LEVEL, TIED, FEW_SHELVES, UNOBTAINABLE), sorted(EnchantmentSortMode.TABLE_LEVEL));
	}

	@Test
	void nextWrapsFromTableLevelToName() {
		assertEquals(EnchantmentSortMode.BOOKSHELVES, EnchantmentSortMode.NAME.next());
		assertEquals(EnchantmentSortMode.NAME, EnchantmentSortMode.TABLE_LEVEL.next());
	}
}
