/*
 * Hands itself to AlertHelper first on every start, so alerts can reach its Display, then builds
 * the page layout only on the first start and shows it; a resumed MIDlet shows the same layout
 * again.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the reader: the page that ships with it, laid out on the screen.
 */
public class ReaderMIDlet extends MIDlet {

	private TextLayout layout;

	protected void startApp() {
		AlertHelper.setMidlet(this);
		if(layout == null)
			layout = new TextLayout(ReflowContext.load("/page.txt"));
		Display.getDisplay(this).setCurrent(layout);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
