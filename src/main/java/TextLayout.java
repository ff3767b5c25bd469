/*
 * The constructor walks the page through ReflowIterator, skips image blocks and turns each text
 * block into an InlineText over a slice of one shared buffer. Each run is laid out once by paint
 * with a null Graphics, which fills its endState, and the next run starts from there.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The screen: the text blocks of a page in reading order, each an InlineText over the text it
 * appends to one shared buffer, wrapped to the screen's width. DOWN and UP move the focus
 * between the runs that have an action, FIRE performs it.
 */
public class TextLayout extends Canvas implements LayoutHost {

	public final StringBuffer text = new StringBuffer();

	public final Vector runs = new Vector();

	public TextLayout(ReflowContext page) {
		ReflowIterator blocks = new ReflowIterator(page);
		int left = getLeft() + getMargin() + getPadding();
		LineCursor end = new LineCursor(left, getMargin() + getPadding());
		while(blocks.hasNext()) {
			LineNode node = (LineNode) blocks.next();
			if(!(node.block instanceof TextBlock))
				continue;
			TextBlock block = (TextBlock) node.block;
			// The slice starts at the buffer's length before the append, so after "Welcome" the
			// next run starts at offset 7.
			InlineText run = new InlineText(this, runs.size(), text, text.length(),
					block.getText().length(), block.action == 0 ? 0x00000000 : 0x000000CC);
			run.action = block.action;
			text.append(block.getText());
			// A copy, so the shifts below leave the previous run's endState alone.
			run.startState = LineCursor.copy(end);
			// The first run is never moved; a later paragraph starts at the left edge one font
			// height below where the previous run ended.
			if(runs.size() > 0 && node.paragraph) {
				run.startState.x = left;
				run.startState.y += (int) (run.getFont().getHeight() * getScale());
			} else if(runs.size() > 0) {
				// A space between the words of two blocks of one paragraph.
				run.startState.x += run.getFont().charWidth(' ');
			}
			run.paint(null);
			end = run.endState;
			runs.addElement(run);
		}
	}

	public float getScale() {
		return 1;
	}

	public int getLeft() {
		return 0;
	}

	public int getMargin() {
		return 2;
	}

	public int getPadding() {
		return 2;
	}

	public int indexOf(CanvasItem item) {
		return runs.indexOf(item);
	}

	protected void paint(Graphics g) {
		g.setColor(0x00FFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		for(int i = 0; i < runs.size(); i++)
			((InlineText) runs.elementAt(i)).paint(g);
	}

	protected void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		// -1 when nothing or no run is focused: FIRE then does nothing, DOWN searches from index 0
		// and UP from -2 finds nothing.
		int i = indexOf(CanvasItem.focused);
		if(action == FIRE && i >= 0) {
			((InlineText) runs.elementAt(i)).performAction();
		} else if(action == DOWN || action == UP) {
			int step = action == DOWN ? 1 : -1;
			for(i += step; i >= 0 && i < runs.size(); i += step) {
				if(((InlineText) runs.elementAt(i)).action != 0) {
					CanvasItem.focused = (InlineText) runs.elementAt(i);
					repaint();
					return;
				}
			}
		}
	}
}
