/*
 * Builds pages block by block and checks the order ReflowIterator yields them in, printing each
 * block by its text. readingOrder also checks that the last node ends the list, since iteration
 * can move nodes, as the R2 check shows.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Pages are given as the document lists their blocks; y grows up the page.
 */
public class ReflowIteratorTest {

	private final ReflowContext page = new ReflowContext(800);

	private void block(String text, float x, float y, float width, int align, boolean paragraph) {
		LineNode node = new LineNode(new TextBlock(x, y, width, text, 0));
		node.align = align;
		node.paragraph = paragraph;
		page.append(node);
	}

	private String readingOrder() {
		StringBuffer order = new StringBuffer();
		for(ReflowIterator it = new ReflowIterator(page); it.hasNext();)
			order.append(((LineNode) it.next()).block).append(' ');
		assertNull(ReflowContext.getLast(page).next);
		return order.toString().trim();
	}

	@Test
	public void aLeftColumnListedLastMovesToTheTopOfThePage() {
		// The left column at x 4 is listed after the right one at x 90, both topped at y 700.
		block("R1", 90, 700, 80, 0, true);
		block("R2", 90, 680, 80, 0, false);
		block("L1", 4, 700, 80, 0, true);
		block("L2", 4, 680, 80, 0, false);
		assertEquals("L1 L2 R1 R2", readingOrder());
		assertEquals("R2", ReflowContext.getLast(page).block.toString());
	}

	@Test
	public void aLeftColumnListedLastMovesBehindTheHeading() {
		block("H", 4, 780, 168, 1, true);
		block("R1", 90, 700, 80, 0, true);
		block("R2", 90, 680, 80, 0, false);
		// L1 at y 705 lies below the heading at 780, so it comes right after H.
		block("L1", 4, 705, 80, 0, true);
		block("L2", 4, 685, 80, 0, false);
		assertEquals("H L1 L2 R1 R2", readingOrder());
	}

	@Test(timeout = 10000)
	public void aNodeWhoseReflowFailsIsPassedOver() {
		block("A", 4, 700, 80, 0, true);
		LineNode empty = new LineNode(null);
		empty.paragraph = true;
		page.append(empty);
		block("B", 4, 680, 80, 0, true);
		// The empty node prints as null yet keeps its place.
		assertEquals("A null B", readingOrder());
	}
}
