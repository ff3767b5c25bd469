/*
 * Boots the headless emulator once so fonts and a TextLayout over an empty page exist, then checks
 * InlineText wrapping. Each layout case sets a start cursor, lays the run out with paint(null) and
 * compares endState with widths of the default font.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class InlineTextTest {

	private static TextLayout layout;

	private static Font font;

	@BeforeClass
	public static void boot() {
		org.microemu.app.Headless.main(new String[0]);
		layout = new TextLayout(new ReflowContext(100));
		font = Font.getDefaultFont();
	}

	private InlineText run(String s) {
		return new InlineText(layout, 0, new StringBuffer(s), 0, s.length(), 0);
	}

	private int left() {
		// The x every line starts at, as TextLayout computes it.
		return layout.getLeft() + layout.getMargin() + layout.getPadding();
	}

	private int room() {
		// The usable line width: the screen width less margin and padding on both sides.
		return layout.getWidth() - 2 * (layout.getMargin() + layout.getPadding());
	}

	/** A word a little wider than 0.6 of a line. */
	private String word(char c) {
		StringBuffer word = new StringBuffer();
		// Grows one char at a time to at least 0.6 of a line, so two such words, 1.2 lines
		// together, never share a line.
		while(font.stringWidth(word.toString()) < room() * 0.6)
			word.append(c);
		return word.toString();
	}

	@Test
	public void wrapsAfterASpaceAndEndsBehindTheLastLine() {
		String second = word('b');
		InlineText run = run(word('a') + " " + second);
		run.startState = new LineCursor(left(), 10);
		run.paint(null);
		// The second word opens line two at left(), so the run ends at left() plus that word's
		// width, one font height lower.
		assertEquals(left() + font.stringWidth(second), run.endState.x);
		assertEquals(10 + font.getHeight(), run.endState.y);
		assertEquals(left(), run.startState.x);
	}

	@Test
	public void aWordThatDoesNotFitMidLineMovesWholeToTheNextLine() {
		String word = word('c');
		InlineText run = run(word);
		// Only 10 pixels remain, too few for the word, so it moves whole to the next line.
		run.startState = new LineCursor(left() + room() - 10, 10);
		run.paint(null);
		assertEquals(left() + font.stringWidth(word), run.endState.x);
		assertEquals(10 + font.getHeight(), run.endState.y);
	}

	@Test
	public void aRunThatFitsContinuesOnItsLine() {
		InlineText run = run("ab");
		run.startState = new LineCursor(left() + 5, 10);
		run.paint(null);
		assertEquals(left() + 5 + font.stringWidth("ab"), run.endState.x);
		assertEquals(10, run.endState.y);
	}

	@Test
	public void findBreakRules() {
		int ab = font.stringWidth("ab");
		// -1 means the whole run fits before maxX.
		assertEquals(-1, run("abc").findBreak(1000, 0, true));
		// The char that reaches maxX exactly overflows; at a line start the word is cut there.
		assertEquals(1, run("abc").findBreak(ab, 0, true));
		// Mid-line the whole word moves to the next line.
		assertEquals(0, run("abc").findBreak(ab, 0, false));
		// Space, hyphen and slash break after themselves.
		assertEquals(3, run("ab cde").findBreak(font.stringWidth("ab cd"), 0, false));
		assertEquals(3, run("ab-cde").findBreak(font.stringWidth("ab-cd"), 0, true));
		assertEquals(3, run("ab/cde").findBreak(font.stringWidth("ab/cd"), 0, true));
		// A break char at the line start is not used.
		assertEquals(2, run("-abc").findBreak(font.stringWidth("-ab"), 0, true));
	}

	@Test
	public void duplicates() {
		InlineText run = new InlineText(layout, 3, new StringBuffer("xy link"), 3, 4, 0x00CC);
		run.startState = new LineCursor(left(), 10);
		run.paint(null);

		// duplicate shares the buffer, slice, index and color but carries no layout state, while
		// duplicateWithState shares the original's state objects.
		InlineText copy = run.duplicate();
		assertSame(run.text, copy.text);
		assertEquals("link", copy.getText());
		assertEquals(3, copy.index);
		assertEquals(0x00CC, copy.color);
		assertNull(copy.startState);
		assertNull(copy.endState);

		InlineTextSnapshot snapshot = run.duplicateWithState();
		assertEquals("link", snapshot.getText());
		assertSame(run.startState, snapshot.getStartState());
		assertSame(run.endState, snapshot.getEndState());
	}
}
