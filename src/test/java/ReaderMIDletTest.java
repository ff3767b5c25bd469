/*
 * Starts ReaderMIDlet once in the headless emulator and drives it through TextLayout.keyPressed
 * and the alerts' commandAction. The helpers poll up to about five seconds for a screen or a new
 * request, and each case starts unfocused so link counting begins at the top.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The MIDlet started in the emulator, used through its keys and its confirmations.
 */
public class ReaderMIDletTest {

	/** What the MIDlet handed to the platform: the emulator shows it as a message. */
	private static final Vector requests = new Vector();

	private static TextLayout layout;

	@BeforeClass
	public static void start() throws Exception {
		org.microemu.app.ui.Message.addListener(new org.microemu.app.ui.MessageListener() {
			public void showMessage(int level, String title, String text, Throwable t) {
				// Keeps only the text after the last space, which the cases compare with the
				// expected address.
				requests.addElement(text.substring(text.lastIndexOf(' ') + 1));
			}
		});
		org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "ReaderMIDlet"});
		layout = (TextLayout) waitFor(TextLayout.class);
	}

	@Before
	public void unfocus() {
		// The focus is static and would otherwise carry over from one case to the next.
		CanvasItem.focused = null;
	}

	private static Displayable waitFor(Class screen) throws InterruptedException {
		for(int i = 0; i < 100; i++) {
			// AlertHelper's MIDlet stays null until startApp runs, so early polls see no screen.
			Displayable current = AlertHelper.getMidlet() == null ? null
					: Display.getDisplay(AlertHelper.getMidlet()).getCurrent();
			if(screen.isInstance(current))
				return current;
			Thread.sleep(50);
		}
		throw new AssertionError("no " + screen.getName() + " shown");
	}

	private void press(int gameAction) {
		layout.keyPressed(layout.getKeyCode(gameAction));
	}

	private TextAlert confirmLink(int downs) throws InterruptedException {
		for(int i = 0; i < downs; i++)
			press(Canvas.DOWN);
		press(Canvas.FIRE);
		return (TextAlert) waitFor(TextAlert.class);
	}

	private String answerYes(TextAlert alert) throws InterruptedException {
		// Counts requests first so the wait below can notice a new one; if none arrives in time
		// the latest older request is returned.
		int before = requests.size();
		alert.commandAction(alert.yes, alert);
		waitFor(TextLayout.class);
		for(int i = 0; i < 100 && requests.size() == before; i++)
			Thread.sleep(50);
		return (String) requests.lastElement();
	}

	@Test
	public void showsThePageInReadingOrderWrappedToTheScreen() {
		String[] expected = {"Welcome", "The file lists the right", "column first; the reader",
				"puts this left one back", "in front of it.", "www.example.com", "info@example.com",
				"+44 (20) 7946-0000"};
		assertEquals(expected.length, layout.runs.size());
		for(int i = 0; i < expected.length; i++)
			assertEquals(expected[i], ((InlineText) layout.runs.elementAt(i)).getText());

		// A paragraph starts a new line; the blocks of one are a space apart.
		InlineText heading = (InlineText) layout.runs.elementAt(0);
		InlineText first = (InlineText) layout.runs.elementAt(1);
		InlineText second = (InlineText) layout.runs.elementAt(2);
		assertEquals(heading.startState.x, first.startState.x);
		assertEquals(heading.endState.y + first.getFont().getHeight(), first.startState.y);
		assertEquals(first.endState.x + first.getFont().charWidth(' '), second.startState.x);
		assertEquals(first.endState.y, second.startState.y);
	}

	@Test
	public void downFocusesTheFirstLinkAndFireAsksBeforeOpeningIt() throws Exception {
		press(Canvas.DOWN);
		assertEquals("www.example.com", ((InlineText) CanvasItem.focused).getText());
		// No run before the first link has an action, so UP leaves the focus where it is.
		press(Canvas.UP);
		assertEquals("www.example.com", ((InlineText) CanvasItem.focused).getText());

		// The focus is already on the web link, so FIRE alone opens its alert.
		TextAlert alert = confirmLink(0);
		assertEquals(Strings.get("areYouSure.label"), alert.getString());
		int before = requests.size();
		alert.commandAction(alert.no, alert);
		assertSame(layout, waitFor(TextLayout.class));
		// Gives any request time to arrive before checking that none did.
		Thread.sleep(200);
		assertEquals(before, requests.size());

		assertEquals("http://www.example.com", answerYes(confirmLink(0)));
	}

	@Test
	public void mailAndPhoneLinksOpenTheirTargets() throws Exception {
		// Two DOWNs from nothing focused reach the web link, then the mail link; one more reaches
		// the phone link, and DOWN past the last link keeps the focus on it.
		assertEquals("mailto:info@example.com", answerYes(confirmLink(2)));
		assertEquals("tel:+442079460000", answerYes(confirmLink(1)));
		press(Canvas.DOWN);
		assertEquals("+44 (20) 7946-0000", ((InlineText) CanvasItem.focused).getText());
	}
}
