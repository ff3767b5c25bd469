/*
 * Base for items laid out on a LayoutHost; all items share one static focus and by default measure
 * with the platform's default font.
 */
import javax.microedition.lcdui.Font;

/**
 * An item laid out in a LayoutHost.
 */
public abstract class CanvasItem {

	/** The one item that has the focus, shared by all items. */
	public static CanvasItem focused;

	public int index;

	public CanvasItem(LayoutHost host) {
	}

	/**
	 * The font the item is measured and drawn with.
	 */
	public Font getFont() {
		return Font.getDefaultFont();
	}
}
