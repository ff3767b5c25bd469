/*
 * A type that draws itself onto an LCDUI Graphics.
 */
import javax.microedition.lcdui.Graphics;

public interface Paintable {

	void paint(Graphics g);
}
