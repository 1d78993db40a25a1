/*
 * Runs the loader's Launcher in a child JVM for each scenario, feeds it a script of commands on
 * standard input and keeps everything it prints. Each drawn text arrives as an "x,y text" line, so
 * frames cuts the output into one list per render. The helpers at, rows and selected then read a
 * frame by height: list rows from 148, the search box at 122, the count at 247 and the selected
 * name at 273.
 */
package com.ralrivia.tropchickai.minimum_enchant_level;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

/**
 * One test a job, each through the start as README runs it: the stand-in loader in a child JVM
 * (Mixin applies once per JVM), on a 640 x 360 screen, where the panel's origin is 418,97.
 */
class StartTest {
	/**
	 * The leading space is the one after the coordinates, so the screen's own "240,103 Enchant"
	 * never starts a frame, and a coordinate plus TITLE gives an exact printed line.
	 */
	private static final String TITLE = " Enchant Levels";

	/**
	 * The child uses the same java binary and class path as the test, and args go on to the
	 * Launcher; stderr joins stdout so crash traces reach the assertion message.
	 */
	private static String start(String[] args, String... commands) throws Exception {
		List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
			"-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.Launcher"));
		command.addAll(List.of(args));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		try (OutputStream input = process.getOutputStream()) {
			input.write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
		}
		// The output is read to the end before waitFor, so a child that fills the pipe is never
		// left blocked while the test waits for it.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, process.waitFor(), output);
		return output;
	}

	private static List<List<String>> world(String... commands) throws Exception {
		return frames(start(new String[] {Path.of(StartTest.class.getResource("/world-enchantments.json").toURI()).toString()}, commands));
	}

	// Each render starts with the panel title.
	private static List<List<String>> frames(String output) {
		// Startup messages printed before the first title belong to no frame and are dropped.
		List<List<String>> frames = new ArrayList<>();
		for (String line : output.split("\n")) {
			if (line.endsWith(TITLE)) {
				frames.add(new ArrayList<>());
			}
			if (!frames.isEmpty()) {
				frames.get(frames.size() - 1).add(line);
			}
		}
		return frames;
	}

	// The texts drawn at one height, left to right.
	private static List<String> at(List<String> frame, int y) {
		// The comma in the check keeps y 48 from matching a line at 148.
		return frame.stream().filter(line -> line.split(" ", 2)[0].endsWith("," + y)).map(line -> line.split(" ", 2)[1]).toList();
	}

	private static List<String> rows(List<String> frame) {
		// There are five rows, 20 apart from y 148, so row 2 is at 148 + 2 x 20 = 188.
		return IntStream.range(0, 5).mapToObj(row -> at(frame, 148 + row * 20)).flatMap(List::stream).toList();
	}

	private static String selected(List<String> frame) {
		return String.join("", at(frame, 273));
	}

	@Test
	void startRunsBothEntrypointsAndAppliesTheMixin() throws Exception {
		// This run has no world. The panel title lands at the class comment's origin 418,97 moved
		// by 8 and 6, and the main entrypoint's message must come before the client one.
		String output = start(new String[0], "open", "render");
		int loaded = output.indexOf("Minimum Enchant Level loaded");
		assertTrue(loaded >= 0 && loaded < output.indexOf("Minimum Enchant Level client initialized"), output);
		assertTrue(output.contains("426,103" + TITLE), output);
	}

	@Test
	void panelIsDrawnRightOfTheGuiOrLeftWhenItDoesNotFit() throws Exception {
		List<String> frame = world("open", "render").get(0);
		assertEquals(List.of("Enchant Levels", "Enchant"), at(frame, 103));
		assertTrue(frame.containsAll(List.of("240,103 Enchant", "564,105 Name", "430,122 Search...", "426,247 8 of 8 shown", "426,261 Selected")), frame.toString());
		assertEquals(List.of("Deep Cut", "Efficiency", "Fortune", "Out of Reach", "Protection"), rows(frame));

		// At 500 wide the panel no longer fits right of the GUI, so its title moves to x -35.
		String narrow = start(new String[] {"-", "500", "360"}, "open", "render");
		assertTrue(narrow.contains("-35,103" + TITLE), narrow);
	}

	@Test
	void detailsGiveEachTierOrSayItIsUnavailable() throws Exception {
		// Three moves down from Deep Cut reach the fourth name, Out of Reach, whose two tiers both
		// read n/a.
		List<List<String>> frames = world("open", "render", "key 264", "key 264", "key 264", "render");
		assertEquals("Deep Cut", selected(frames.get(0)));
		assertEquals(List.of("From 13 shelves at level 27"), at(frames.get(0), 283));
		assertEquals(List.of("Tier", "Shelves", "Table level"), at(frames.get(0), 295));
		assertEquals(List.of("I", "13", "27"), at(frames.get(0), 306));

		assertEquals("Out of Reach", selected(frames.get(1)));
		assertEquals(List.of("Not available at a table"), at(frames.get(1), 283));
		assertEquals(List.of("I", "n/a", "n/a"), at(frames.get(1), 306));
		assertEquals(List.of("II", "n/a", "n/a"), at(frames.get(1), 316));

		List<String> noWorld = frames(start(new String[] {"-"}, "open", "render")).get(0);
		assertEquals(List.of("0 of 0 shown"), at(noWorld, 247));
		assertEquals(List.of("No matches"), at(noWorld, 185));
	}

	@Test
	void searchMatchesNameOrIdAndEscapeClearsItThenCloses() throws Exception {
		// The three 259 presses must empty CUT, because MINECRAFT:S alone then matches only the
		// ids of Sharpness and Silk Touch, and zz leaves no match. The click at 10,10 falls
		// outside the panel before the second 256.
		List<List<String>> frames = world("open", "click 430 125", "type CUT", "render",
			"key 259", "key 259", "key 259", "type MINECRAFT:S", "render", "type zz", "render",
			"key 256", "render", "type zz", "click 10 10", "key 256", "render", "key 256", "render");
		assertEquals(List.of("Deep Cut"), rows(frames.get(0)));
		assertEquals(List.of("Sharpness", "Silk Touch"), rows(frames.get(1)));
		assertEquals(List.of("2 of 8 shown"), at(frames.get(1), 247));
		assertEquals(List.of("No matches"), at(frames.get(2), 185));
		// Escape clears the query whether or not the search box has focus.
		for (List<String> frame : frames.subList(3, 5)) {
			assertEquals(List.of("Search..."), at(frame, 122));
			assertEquals(List.of("8 of 8 shown"), at(frame, 247));
		}
		// The last Escape closed the screen, so the last render drew nothing.
		assertEquals(5, frames.size());
	}

	@Test
	void sortButtonCyclesNameShelvesTableLevel() throws Exception {
		// Each click at 560,105 hits the sort button, whose label at 564,105 names the mode:
		// Shelves, then Level, then Name again.
		List<List<String>> frames = world("open", "click 560 105", "render", "click 560 105", "render", "click 560 105", "render");
		assertEquals(List.of("Shelves"), at(frames.get(0), 105));
		// Deep Cut stays selected and is scrolled into view.
		assertEquals(List.of("Sharpness", "Unbreaking", "Fortune", "Silk Touch", "Deep Cut"), rows(frames.get(0)));
		assertEquals(List.of("Level"), at(frames.get(1), 105));
		assertEquals(rows(frames.get(0)), rows(frames.get(1)));
		assertEquals(List.of("Name"), at(frames.get(2), 105));
		assertEquals(List.of("Deep Cut", "Efficiency", "Fortune", "Out of Reach", "Protection"), rows(frames.get(2)));
	}

	@Test
	void leftClickOnARowSelectsItOtherClicksGoToTheScreen() throws Exception {
		// Height 185 falls on the third row, Fortune. Button 1 on the next row changes nothing,
		// and once the box is clicked the typed text goes to the query.
		List<List<String>> frames = world("open", "click 430 185", "render", "click 430 205 1", "render", "click 430 125", "type fort", "render");
		assertEquals("Fortune", selected(frames.get(0)));
		assertEquals("Fortune", selected(frames.get(1)));
		assertEquals(List.of("fort"), at(frames.get(2), 122));
	}

	@Test
	void keysMoveTheSelectionUnlessTheSearchBoxHasFocus() throws Exception {
		// Starting from Deep Cut, 264 moves one down to Efficiency, 269 goes to the last entry and
		// scrolls the list to end there, 268 goes to the first, 267 moves five down to Sharpness
		// and 266 goes back. With the box focused, 264 does nothing.
		List<List<String>> frames = world("open", "key 264", "render", "key 269", "render", "key 268", "render",
			"key 267", "render", "key 266", "render", "click 430 125", "key 264", "render");
		assertEquals("Efficiency", selected(frames.get(0)));
		assertEquals("Unbreaking", selected(frames.get(1)));
		assertEquals(List.of("Out of Reach", "Protection", "Sharpness", "Silk Touch", "Unbreaking"), rows(frames.get(1)));
		assertEquals("Deep Cut", selected(frames.get(2)));
		assertEquals("Sharpness", selected(frames.get(3)));
		assertEquals("Deep Cut", selected(frames.get(4)));
		assertEquals("Deep Cut", selected(frames.get(5)));
	}

	@Test
	void wheelOverThePanelMovesTheListOneRow() throws Exception {
		// A wheel amount of -3 over the panel still moves one row, and the wheel at x 300, off the
		// panel, changes nothing.
		List<List<String>> frames = world("open", "scroll 430 200 -3", "render", "scroll 300 200 -1", "render");
		assertEquals(List.of("Efficiency", "Fortune", "Out of Reach", "Protection", "Sharpness"), rows(frames.get(0)));
		assertEquals(rows(frames.get(0)), rows(frames.get(1)));
	}

	@Test
	void selectionAndScrollStopAtTheEnds() throws Exception {
		// Up and wheel-up at the top change nothing; the two 267 presses go from index 0 to 5 and
		// then stop at the last, 7.
		List<List<String>> frames = world("open", "key 265", "scroll 430 200 1", "render", "key 267", "key 267", "render",
			"key 264", "scroll 430 200 -1", "render", "click 430 125", "type minecraft:", "render");
		assertEquals("Deep Cut", selected(frames.get(0)));
		assertEquals(List.of("Deep Cut", "Efficiency", "Fortune", "Out of Reach", "Protection"), rows(frames.get(0)));
		assertEquals("Unbreaking", selected(frames.get(1)));
		assertEquals("Unbreaking", selected(frames.get(2)));
		// With Unbreaking last and selected, the list ends at offset 3. The six entries matching
		// minecraft: allow at most 6 - 5 = 1, so the next frame starts at Fortune.
		assertEquals(rows(frames.get(1)), rows(frames.get(2)));
		// A narrower query brings the offset back within the shorter list.
		assertEquals(List.of("Fortune", "Protection", "Sharpness", "Silk Touch", "Unbreaking"), rows(frames.get(3)));
	}

	@Test
	void queryTheSelectionAndSortModeSurviveReopening() throws Exception {
		// The state is set before close and checked after reopening: the query, Shelves mode, and
		// the 269 jump to the end of the filtered, shelf-sorted list, which is Silk Touch.
		List<List<String>> frames = world("open", "click 430 125", "type minecraft:", "click 560 105", "key 269", "close", "open", "render");
		List<String> frame = frames.get(0);
		assertEquals(List.of("minecraft:"), at(frame, 122));
		assertEquals(List.of("Shelves"), at(frame, 105));
		assertEquals("Silk Touch", selected(frame));
		assertEquals(List.of("6 of 8 shown"), at(frame, 247));
	}
}
