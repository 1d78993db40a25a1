/*
 * Renders and drives a panel that lists entries, filters them by a search query, orders them by a
 * cycling sort mode and shows per-level bookshelf and table-level figures for the selected entry.
 * The host calls initialize and createSortButton to get the two widgets, then passes the current
 * panel origin to the render calls (background before foreground) and to the mouse and key
 * handlers. Query changes, sort changes, clicks, keys and scrolling all update filteredEntries,
 * selectedEntry and scrollOffset. rememberState then copies the query, the selected id and the
 * sort mode into a static object, so a newly initialized panel starts where the last one stopped.
 */
package com.ralrivia.tropchickai.minimum_enchant_level.client.ui;

import com.ralrivia.tropchickai.minimum_enchant_level.client.data.EnchantmentLevelInfo;
import com.ralrivia.tropchickai.minimum_enchant_level.client.data.EnchantmentPanelEntry;
import com.ralrivia.tropchickai.minimum_enchant_level.client.service.EnchantmentBrowserService;
import com.ralrivia.tropchickai.minimum_enchant_level.client.service.EnchantmentLevelDataCalculator;
import com.ralrivia.tropchickai.minimum_enchant_level.util.EnchantTextHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_5455;

import org.lwjgl.glfw.GLFW;

public final class EnchantmentBrowserPanel {
	private static final int PANEL_WIDTH = 195;
	private static final int PANEL_HEIGHT = 255;
	private static final int SEARCH_TOP = 20;
	private static final int LIST_TOP = 46;
	private static final int LIST_ROW_HEIGHT = 20;
	private static final int VISIBLE_ROWS = 5;
	private static final int LIST_HEIGHT = 100;
	private static final int DETAILS_TOP = 160;
	private static final int CONTENT_PADDING = 8;
	private static final int SCROLLBAR_WIDTH = 4;
	private static final int SORT_BUTTON_WIDTH = 58;
	private static final int CONTROL_BUTTON_HEIGHT = 16;
	private static final int DETAIL_ROW_STEP = 10;

	private static final class_2561 TITLE_TEXT = class_2561.method_43471("minimum_enchant_level.panel.title");
	private static final class_2561 SEARCH_TEXT = class_2561.method_43471("minimum_enchant_level.panel.search");
	private static final class_2561 SEARCH_PLACEHOLDER_TEXT = class_2561.method_43471("minimum_enchant_level.panel.search_placeholder");
	private static final class_2561 SELECTED_TEXT = class_2561.method_43471("minimum_enchant_level.panel.selected");
	private static final class_2561 LEVEL_TEXT = class_2561.method_43471("minimum_enchant_level.panel.level");
	private static final class_2561 BOOKSHELVES_TEXT = class_2561.method_43471("minimum_enchant_level.panel.bookshelves");
	private static final class_2561 TABLE_LEVEL_TEXT = class_2561.method_43471("minimum_enchant_level.panel.table_level");
	private static final class_2561 NO_SELECTION_TEXT = class_2561.method_43471("minimum_enchant_level.panel.no_selection");
	private static final class_2561 NO_RESULTS_TEXT = class_2561.method_43471("minimum_enchant_level.panel.no_results");
	private static final class_2561 UNAVAILABLE_TEXT = class_2561.method_43471("minimum_enchant_level.panel.unavailable");
	/**
	 * One static instance, so every panel reads and writes the same saved query, selection and
	 * sort mode.
	 */
	private static final PersistedState PERSISTED_STATE = new PersistedState();

	private final EnchantmentBrowserService browserService = new EnchantmentBrowserService(new EnchantmentLevelDataCalculator());
	/**
	 * This is the filtered and sorted view. scrollOffset, row clicks and key navigation all index
	 * into this list, not into allEntries.
	 */
	private final List<EnchantmentPanelEntry> filteredEntries = new ArrayList<>();

	private class_342 searchBox;
	private class_4185 sortButton;

	/**
	 * Loaded once per initialize call. It stays empty when no registry manager is given, and the
	 * list then shows the no-results message.
	 */
	private List<EnchantmentPanelEntry> allEntries = List.of();
	private EnchantmentPanelEntry selectedEntry;
	private int scrollOffset;
	private EnchantmentSortMode sortMode = PERSISTED_STATE.sortMode;

	public class_342 initialize(class_327 textRenderer, class_5455 registryManager, int panelX, int panelY) {
		// A missing registry manager yields an empty list rather than a failed load.
		this.allEntries = registryManager == null ? List.of() : this.browserService.loadEntries(registryManager);
		this.filteredEntries.clear();
		// Scroll and selection are reset before the saved query is applied. refreshVisibleEntries
		// then restores the selection from the saved id.
		this.scrollOffset = 0;
		this.selectedEntry = null;
		this.sortMode = PERSISTED_STATE.sortMode;

		this.searchBox = new class_342(
			textRenderer,
			panelX + CONTENT_PADDING,
			panelY + SEARCH_TOP,
			PANEL_WIDTH - CONTENT_PADDING * 2,
			18,
			SEARCH_TEXT
		);
		this.searchBox.method_1880(64);
		this.searchBox.method_47404(SEARCH_PLACEHOLDER_TEXT);
		// The listener is registered before the saved text is set, so a non-empty saved query
		// rebuilds the list through onSearchChanged.
		this.searchBox.method_1863(this::onSearchChanged);
		this.searchBox.method_1852(PERSISTED_STATE.query);

		// An empty saved query is handled here directly. It passes a null preferred selection, so
		// resolveSelection falls back to the saved id.
		if (PERSISTED_STATE.query.isEmpty()) {
			refreshVisibleEntries("", null);
		}

		return this.searchBox;
	}

	public class_4185 createSortButton(int panelX, int panelY) {
		// The button starts with an empty label. updateControlMessages fills in the current sort
		// mode's label right after.
		this.sortButton = class_4185.method_46430(class_2561.method_43473(), button -> cycleSortMode())
			.method_46434(panelX + PANEL_WIDTH - CONTENT_PADDING - SORT_BUTTON_WIDTH, panelY + 4, SORT_BUTTON_WIDTH, CONTROL_BUTTON_HEIGHT)
			.method_46431();
		updateControlMessages();
		return this.sortButton;
	}

	public void renderBackground(class_332 context, int panelX, int panelY) {
		// Widgets are repositioned on every background render, so they follow the panel if the
		// host moves it between frames.
		updateWidgetPositions(panelX, panelY);

		context.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xDD0F1117);
		context.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + 1, 0xFFE4E8F0);
		context.method_25294(panelX, panelY + PANEL_HEIGHT - 1, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xFF626B7A);
		context.method_25294(panelX, panelY, panelX + 1, panelY + PANEL_HEIGHT, 0xFFE4E8F0);
		context.method_25294(panelX + PANEL_WIDTH - 1, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xFF626B7A);

		// Backdrop strips for the search area, the list area (which extends 4 px past LIST_HEIGHT)
		// and the details area. They are drawn here so the foreground text lands on top.
		context.method_25294(panelX + CONTENT_PADDING - 2, panelY + 18, panelX + PANEL_WIDTH - CONTENT_PADDING + 2, panelY + 40, 0x55242A36);
		context.method_25294(
			panelX + CONTENT_PADDING - 2,
			panelY + LIST_TOP - 2,
			panelX + PANEL_WIDTH - CONTENT_PADDING + 2,
			panelY + LIST_TOP + LIST_HEIGHT + 4,
			0x44202830
		);
		context.method_25294(
			panelX + CONTENT_PADDING - 2,
			panelY + DETAILS_TOP,
			panelX + PANEL_WIDTH - CONTENT_PADDING + 2,
			panelY + PANEL_HEIGHT - 6,
			0x44202830
		);
	}

	/**
	 * The order matters only for overlap. The details block is drawn last, below the list and
	 * scrollbar.
	 */
	public void renderForeground(class_332 context, class_327 textRenderer, int panelX, int panelY, int mouseX, int mouseY) {
		drawHeader(context, textRenderer, panelX, panelY);
		drawList(context, textRenderer, panelX, panelY, mouseX, mouseY);
		drawScrollbar(context, panelX, panelY);
		drawDetails(context, textRenderer, panelX, panelY);
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button, int panelX, int panelY) {
		if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT || !isWithinList(mouseX, mouseY, panelX, panelY)) {
			return false;
		}

		// Maps the cursor to a row, counting from the list top. For example, a cursor 45 px below
		// panelY + LIST_TOP gives 45 / 20 = 2, so with scrollOffset 3 it picks entry 5. The 2 px
		// gap under each 18 px row counts toward the row above it.
		int rowIndex = (int) ((mouseY - (panelY + LIST_TOP)) / LIST_ROW_HEIGHT);
		int entryIndex = this.scrollOffset + rowIndex;
		// Clicks below the last entry of a short list fall outside the list and are not consumed.
		if (entryIndex < 0 || entryIndex >= this.filteredEntries.size()) {
			return false;
		}

		selectEntry(this.filteredEntries.get(entryIndex), true);
		return true;
	}

	public boolean mouseScrolled(double mouseX, double mouseY, double verticalAmount, int panelX, int panelY) {
		// Scrolling is only consumed when there are more entries than the five visible rows;
		// otherwise there is nothing to move.
		if (!isWithinPanel(mouseX, mouseY, panelX, panelY) || this.filteredEntries.size() <= VISIBLE_ROWS) {
			return false;
		}

		// Positive amounts scroll toward the top (offset minus one); negative amounts scroll
		// toward the bottom. Each event moves exactly one row, whatever its magnitude.
		int direction = verticalAmount > 0.0D ? -1 : verticalAmount < 0.0D ? 1 : 0;
		if (direction == 0) {
			return false;
		}

		setScrollOffset(this.scrollOffset + direction);
		rememberState();
		return true;
	}

	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// While the search box has focus, keys other than Escape are left to it so typing is not
		// taken as navigation.
		if (keyCode != GLFW.GLFW_KEY_ESCAPE && this.searchBox != null && this.searchBox.method_25370()) {
			return false;
		}

		return switch (keyCode) {
			case GLFW.GLFW_KEY_UP -> moveSelection(-1);
			case GLFW.GLFW_KEY_DOWN -> moveSelection(1);
			case GLFW.GLFW_KEY_HOME -> selectByIndex(0);
			// On an empty list this asks for index -1, which selectByIndex rejects.
			case GLFW.GLFW_KEY_END -> selectByIndex(this.filteredEntries.size() - 1);
			case GLFW.GLFW_KEY_PAGE_UP -> moveSelection(-VISIBLE_ROWS);
			case GLFW.GLFW_KEY_PAGE_DOWN -> moveSelection(VISIBLE_ROWS);
			// Escape is consumed only when it actually clears a non-empty query; otherwise false
			// lets the caller handle the key.
			case GLFW.GLFW_KEY_ESCAPE -> clearSearch();
			default -> false;
		};
	}

	public int getPanelWidth() {
		return PANEL_WIDTH;
	}

	public int getPanelHeight() {
		return PANEL_HEIGHT;
	}

	private void drawHeader(class_332 context, class_327 textRenderer, int panelX, int panelY) {
		int titleLeft = panelX + CONTENT_PADDING;
		// 195 - 16 - 58 - 8 = 113 px, which keeps the trimmed title clear of the sort button on
		// the same line.
		int titleMaxWidth = PANEL_WIDTH - CONTENT_PADDING * 2 - SORT_BUTTON_WIDTH - 8;
		String trimmedTitle = textRenderer.method_27523(TITLE_TEXT.getString(), titleMaxWidth);
		context.method_51439(textRenderer, class_2561.method_43470(trimmedTitle), titleLeft, panelY + 6, 0xFFFFFFFF, true);
		// The "shown of total" count sits at y + 150, in the gap between the list backdrop (ending
		// at 46 + 104) and the details backdrop at DETAILS_TOP.
		context.method_51439(
			textRenderer,
			class_2561.method_43469("minimum_enchant_level.panel.results", this.filteredEntries.size(), this.allEntries.size()),
			panelX + CONTENT_PADDING,
			panelY + 150,
			0xFFB8C0D0,
			false
		);
	}

	private void drawList(class_332 context, class_327 textRenderer, int panelX, int panelY, int mouseX, int mouseY) {
		int rowLeft = panelX + CONTENT_PADDING;
		// The right edge stops 4 px before the scrollbar column; isWithinList uses the same bounds
		// for hit testing.
		int rowRight = panelX + PANEL_WIDTH - CONTENT_PADDING - SCROLLBAR_WIDTH - 4;

		if (this.filteredEntries.isEmpty()) {
			context.method_27534(
				textRenderer,
				NO_RESULTS_TEXT,
				(rowLeft + rowRight) / 2,
				panelY + LIST_TOP + (LIST_HEIGHT / 2 - 8),
				0xFFAAAAAA
			);
			return;
		}

		// Draws at most VISIBLE_ROWS rows, starting at scrollOffset, and stops early when fewer
		// entries remain.
		for (int row = 0; row < VISIBLE_ROWS; row++) {
			int entryIndex = this.scrollOffset + row;
			if (entryIndex >= this.filteredEntries.size()) {
				break;
			}

			EnchantmentPanelEntry entry = this.filteredEntries.get(entryIndex);
			int rowTop = panelY + LIST_TOP + row * LIST_ROW_HEIGHT;
			int rowBottom = rowTop + 18;
			// Equality, not identity, decides the highlight. A selection restored from another
			// list still matches an equal entry.
			boolean selected = entry.equals(this.selectedEntry);
			boolean hovered = mouseX >= rowLeft && mouseX <= rowRight && mouseY >= rowTop && mouseY <= rowBottom;

			int backgroundColor = selected ? 0xAA315D95 : hovered ? 0x66405A73 : 0x33202830;
			int borderColor = selected ? 0xFFD7E9FF : 0x55485A70;
			context.method_25294(rowLeft, rowTop, rowRight, rowBottom, backgroundColor);
			context.method_25294(rowLeft, rowTop, rowRight, rowTop + 1, borderColor);
			context.method_25294(rowLeft, rowBottom - 1, rowRight, rowBottom, borderColor);

			String trimmedName = textRenderer.method_27523(entry.displayName(), rowRight - rowLeft - 8);
			context.method_51439(
				textRenderer,
				class_2561.method_43470(trimmedName),
				rowLeft + 4,
				rowTop + 5,
				selected ? 0xFFFFFFFF : 0xFFE6ECF5,
				false
			);
		}
	}

	private void drawScrollbar(class_332 context, int panelX, int panelY) {
		int scrollX = panelX + PANEL_WIDTH - CONTENT_PADDING;
		int scrollTop = panelY + LIST_TOP;
		int scrollBottom = scrollTop + LIST_HEIGHT - 2;

		context.method_25294(scrollX, scrollTop, scrollX + SCROLLBAR_WIDTH, scrollBottom, 0xFF2F3542);
		int maxScroll = getMaxScroll();
		// With no overflow, the whole track is painted as a static bar and no thumb position is
		// computed. This also avoids dividing by a zero maxScroll below.
		if (maxScroll <= 0) {
			context.method_25294(scrollX, scrollTop, scrollX + SCROLLBAR_WIDTH, scrollBottom, 0xFF626B7A);
			return;
		}

		int trackHeight = scrollBottom - scrollTop;
		// The thumb is proportional to the visible share, with a floor of 14 px. For 12 entries:
		// track 98, thumb max(14, 98 * 5 / 12 = 40) = 40, travel 58, maxScroll 7. At offset 3 the
		// top is 58 * 3 / 7 = 24 px down.
		int thumbHeight = Math.max(14, trackHeight * VISIBLE_ROWS / this.filteredEntries.size());
		int thumbTravel = trackHeight - thumbHeight;
		int thumbTop = scrollTop + thumbTravel * this.scrollOffset / maxScroll;
		context.method_25294(scrollX, thumbTop, scrollX + SCROLLBAR_WIDTH, thumbTop + thumbHeight, 0xFFD0D7E5);
	}

	private void drawDetails(class_332 context, class_327 textRenderer, int panelX, int panelY) {
		int detailsX = panelX + CONTENT_PADDING;
		int detailsWidth = PANEL_WIDTH - CONTENT_PADDING * 2;

		context.method_51439(textRenderer, SELECTED_TEXT, detailsX, panelY + DETAILS_TOP + 4, 0xFFFFFFFF, false);
		if (this.selectedEntry == null) {
			context.method_51439(textRenderer, NO_SELECTION_TEXT, detailsX, panelY + DETAILS_TOP + 18, 0xFFAAAAAA, false);
			return;
		}

		context.method_51439(
			textRenderer,
			class_2561.method_43470(textRenderer.method_27523(this.selectedEntry.displayName(), detailsWidth)),
			detailsX,
			panelY + DETAILS_TOP + 16,
			0xFF80FF80,
			false
		);
		context.method_51439(
			textRenderer,
			class_2561.method_43470(textRenderer.method_27523(getSummaryText().getString(), detailsWidth)),
			detailsX,
			panelY + DETAILS_TOP + 26,
			0xFF9CA8BA,
			false
		);

		int headerY = panelY + DETAILS_TOP + 38;
		int levelX = detailsX;
		int shelvesX = detailsX + 30;
		// 195 - 16 - 85 = 94 px right of detailsX, leaving room for the bookshelf column at +30.
		int tableX = detailsX + PANEL_WIDTH - CONTENT_PADDING * 2 - 85;

		context.method_51439(textRenderer, LEVEL_TEXT, levelX, headerY, 0xFFE4E8F0, false);
		context.method_51439(textRenderer, BOOKSHELVES_TEXT, shelvesX, headerY, 0xFFE4E8F0, false);
		context.method_51439(textRenderer, TABLE_LEVEL_TEXT, tableX, headerY, 0xFFE4E8F0, false);

		// The first level row is at DETAILS_TOP + 49 = 209. Rows at 209, 219, 229 and 239 pass the
		// limit of PANEL_HEIGHT - 10 = 245, and the fifth (249) stops the loop. Entries with more
		// levels are cut off.
		int rowY = headerY + 11;
		for (EnchantmentLevelInfo levelInfo : this.selectedEntry.levels()) {
			if (rowY > panelY + PANEL_HEIGHT - 10) {
				break;
			}

			context.method_25294(detailsX - 2, rowY - 1, panelX + PANEL_WIDTH - CONTENT_PADDING, rowY + 8, 0x222D3848);
			context.method_51439(textRenderer, class_2561.method_43470(EnchantTextHelper.toRoman(levelInfo.level())), levelX, rowY, 0xFFFFFFFF, false);
			context.method_51439(textRenderer, formatValue(levelInfo.minBookshelves(), levelInfo.obtainable()), shelvesX, rowY, 0xFFB9E18D, false);
			context.method_51439(textRenderer, formatValue(levelInfo.minTableLevel(), levelInfo.obtainable()), tableX, rowY, 0xFF8CC8FF, false);
			rowY += DETAIL_ROW_STEP;
		}
	}

	private class_2561 formatValue(int value, boolean obtainable) {
		// Levels that cannot be obtained show the unavailable text in both columns instead of
		// their numeric minimums.
		return obtainable ? class_2561.method_43470(Integer.toString(value)) : UNAVAILABLE_TEXT;
	}

	private class_2561 getSummaryText() {
		// Without a table-obtainable selection the summary switches to a fixed message and never
		// reads firstBookshelves or firstTableLevel.
		if (this.selectedEntry == null || !this.selectedEntry.obtainableAtTable()) {
			return class_2561.method_43471("minimum_enchant_level.panel.summary_unavailable");
		}

		return class_2561.method_43469(
			"minimum_enchant_level.panel.summary",
			this.selectedEntry.firstBookshelves(),
			this.selectedEntry.firstTableLevel()
		);
	}

	private void updateWidgetPositions(int panelX, int panelY) {
		if (this.searchBox != null) {
			this.searchBox.method_46421(panelX + CONTENT_PADDING);
			this.searchBox.method_46419(panelY + SEARCH_TOP);
			this.searchBox.method_25358(PANEL_WIDTH - CONTENT_PADDING * 2);
		}

		if (this.sortButton != null) {
			this.sortButton.method_46421(panelX + PANEL_WIDTH - CONTENT_PADDING - SORT_BUTTON_WIDTH);
			this.sortButton.method_46419(panelY + 4);
			this.sortButton.method_25358(SORT_BUTTON_WIDTH);
		}

		updateControlMessages();
	}

	private void onSearchChanged(String query) {
		// Passes the current selection as preferred, so narrowing the query keeps it if it still
		// matches.
		refreshVisibleEntries(query, this.selectedEntry);
	}

	private void cycleSortMode() {
		this.sortMode = this.sortMode.next();
		// Re-runs the filter with the current query just to re-sort under the new comparator,
		// keeping the selection where possible.
		refreshVisibleEntries(getCurrentQuery(), this.selectedEntry);
	}

	private void refreshVisibleEntries(String rawQuery, EnchantmentPanelEntry preferredSelection) {
		String normalizedQuery = EnchantTextHelper.normalizeSearchText(rawQuery);
		this.filteredEntries.clear();

		for (EnchantmentPanelEntry entry : this.allEntries) {
			// An empty normalized query keeps every entry. Otherwise this is a plain substring
			// test against each entry's searchText.
			if (!normalizedQuery.isEmpty() && !entry.searchText().contains(normalizedQuery)) {
				continue;
			}

			this.filteredEntries.add(entry);
		}

		this.filteredEntries.sort(this.sortMode.comparator());

		// No matches clears the selection, and rememberState saves an empty id. A later wider
		// query therefore selects the first entry, not the earlier choice.
		if (this.filteredEntries.isEmpty()) {
			this.selectedEntry = null;
			this.scrollOffset = 0;
			rememberState();
			updateControlMessages();
			return;
		}

		EnchantmentPanelEntry resolvedSelection = resolveSelection(preferredSelection);
		if (resolvedSelection != null) {
			this.selectedEntry = resolvedSelection;
			// A shorter list may lower the maximum offset below the current one.
			setScrollOffset(this.scrollOffset);
			ensureSelectionVisible();
		} else {
			// Neither the preferred entry nor the saved id matched, so the first sorted entry is
			// selected and the list scrolls back to the top.
			this.selectedEntry = this.filteredEntries.get(0);
			this.scrollOffset = 0;
		}

		rememberState();
		updateControlMessages();
	}

	private EnchantmentPanelEntry resolveSelection(EnchantmentPanelEntry preferredSelection) {
		// The caller's entry wins if it is still in the filtered list. The saved id string is only
		// the second fallback, mainly for a freshly initialized panel.
		if (preferredSelection != null && this.filteredEntries.contains(preferredSelection)) {
			return preferredSelection;
		}

		if (!PERSISTED_STATE.selectedEnchantmentId.isEmpty()) {
			for (EnchantmentPanelEntry entry : this.filteredEntries) {
				if (entry.id().toString().equals(PERSISTED_STATE.selectedEnchantmentId)) {
					return entry;
				}
			}
		}

		return null;
	}

	private boolean moveSelection(int delta) {
		if (this.filteredEntries.isEmpty()) {
			return false;
		}

		// With no selection the move starts from index 0, so Down selects index 1. A selection
		// missing from the list gives -1, so Down lands on 0.
		int currentIndex = this.selectedEntry == null ? 0 : this.filteredEntries.indexOf(this.selectedEntry);
		// Clamped to the list bounds, so Page Up/Down stop at the ends. For 12 entries at index
		// 10, +5 gives 15, which clamps to 11.
		int targetIndex = class_3532.method_15340(currentIndex + delta, 0, this.filteredEntries.size() - 1);
		return selectByIndex(targetIndex);
	}

	private boolean selectByIndex(int index) {
		if (this.filteredEntries.isEmpty() || index < 0 || index >= this.filteredEntries.size()) {
			return false;
		}

		selectEntry(this.filteredEntries.get(index), true);
		return true;
	}

	private void selectEntry(EnchantmentPanelEntry entry, boolean ensureVisible) {
		this.selectedEntry = entry;
		if (ensureVisible) {
			ensureSelectionVisible();
		}
		rememberState();
	}

	private boolean clearSearch() {
		// An already empty box returns false, so Escape is not consumed when there is nothing to
		// clear.
		if (this.searchBox == null || this.searchBox.method_1882().isEmpty()) {
			return false;
		}

		// Clearing the text triggers onSearchChanged, which rebuilds the full list.
		this.searchBox.method_1852("");
		return true;
	}

	private void ensureSelectionVisible() {
		if (this.selectedEntry == null) {
			return;
		}

		int selectedIndex = this.filteredEntries.indexOf(this.selectedEntry);
		if (selectedIndex < 0) {
			return;
		}

		// Scrolls the minimum needed. With offset 0 and selected index 7, the new offset is 7 - 5
		// + 1 = 3, so rows 3 to 7 are shown with the selection at the bottom.
		if (selectedIndex < this.scrollOffset) {
			setScrollOffset(selectedIndex);
		} else if (selectedIndex >= this.scrollOffset + VISIBLE_ROWS) {
			setScrollOffset(selectedIndex - VISIBLE_ROWS + 1);
		}
	}

	private void setScrollOffset(int newOffset) {
		// Every offset change goes through this clamp to 0..getMaxScroll(), so scrollOffset never
		// points past the last full page.
		this.scrollOffset = class_3532.method_15340(newOffset, 0, getMaxScroll());
	}

	private int getMaxScroll() {
		// For 12 entries the maximum offset is 7. Five or fewer entries give 0.
		return Math.max(0, this.filteredEntries.size() - VISIBLE_ROWS);
	}

	private String getCurrentQuery() {
		return this.searchBox == null ? "" : this.searchBox.method_1882();
	}

	private void updateControlMessages() {
		if (this.sortButton != null) {
			this.sortButton.method_25355(this.sortMode.getLabel());
		}
	}

	/**
	 * Called after each selection, scroll and refresh, so the static state always mirrors this
	 * panel's latest query, selection and sort mode.
	 */
	private void rememberState() {
		PERSISTED_STATE.query = getCurrentQuery();
		PERSISTED_STATE.selectedEnchantmentId = this.selectedEntry == null ? "" : this.selectedEntry.id().toString();
		PERSISTED_STATE.sortMode = this.sortMode;
	}

	private boolean isWithinPanel(double mouseX, double mouseY, int panelX, int panelY) {
		return mouseX >= panelX && mouseX <= panelX + PANEL_WIDTH && mouseY >= panelY && mouseY <= panelY + PANEL_HEIGHT;
	}

	private boolean isWithinList(double mouseX, double mouseY, int panelX, int panelY) {
		int listLeft = panelX + CONTENT_PADDING;
		int listTop = panelY + LIST_TOP;
		int listRight = panelX + PANEL_WIDTH - CONTENT_PADDING - SCROLLBAR_WIDTH - 4;
		int listBottom = listTop + LIST_HEIGHT - 2;
		return mouseX >= listLeft && mouseX <= listRight && mouseY >= listTop && mouseY <= listBottom;
	}

	// Shared across panel instances so query, selection and sort order survive reopening the screen.
	private static final class PersistedState {
		private String query = "";
		private String selectedEnchantmentId = "";
		private EnchantmentSortMode sortMode = EnchantmentSortMode.NAME;
	}
}
