/*
 * Holds the running MIDlet and the screen an alert last covered in static fields shared by every
 * caller. setMidlet must come first, since every other call finds the Display through that MIDlet.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Shows alerts over the screen of the running MIDlet, which hands itself over when it starts.
 */
public final class AlertHelper {

	private static MIDlet midlet;

	/** The screen an alert is shown over, and goes back to. */
	private static Displayable screen;

	public static void setMidlet(MIDlet running) {
		midlet = running;
	}

	public static MIDlet getMidlet() {
		return midlet;
	}

	public static void show(Alert alert) {
		Display display = Display.getDisplay(midlet);
		screen = display.getCurrent();
		display.setCurrent(alert);
	}

	public static void dismiss() {
		Display.getDisplay(midlet).setCurrent(screen);
	}

	public static void showMessage(String title, String text, int timeout, AlertType type) {
		Alert alert = new Alert(title, text, null, type);
		alert.setTimeout(timeout);
		// Once the timeout ends the display goes to the screen the last show call recorded, not to
		// whatever is current now.
		Display.getDisplay(midlet).setCurrent(alert, screen);
	}
}
