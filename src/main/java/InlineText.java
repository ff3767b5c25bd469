/*
 * Represents one run of characters in a TextLayout, given as an offset and length into a
 * StringBuffer it does not copy, and lays the run out as wrapped lines. paint starts at
 * startState, uses findBreak to choose where each line ends and drawSegment to measure or draw it,
 * then leaves the position after the text in endState. A nonzero action makes the run clickable:
 * it is highlighted while focused, and performAction shows a confirmation alert aimed at the text.
 */
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class InlineText extends CanvasItem implements Paintable {

	/**
	 * 0 means plain text; 1, 2 and 3 choose the alert performAction shows and turn on the
	 * background fill in drawSegment.
	 */
	public int action = 0;

	public StringBuffer text = null;

	/**
	 * startState must be set before paint; paint replaces endState with an advanced copy of it.
	 */
	public LineCursor startState = null, endState = null;

	/**
	 * The run covers text from start up to start + length - 1.
	 */
	public int start = -1, length = -1;

	public int color;

	/**
	 * The constructor casts host, so any host that is not a TextLayout throws ClassCastException.
	 */
	public TextLayout owner;

	public InlineText(LayoutHost host, int index, StringBuffer text, int start, int length,
			int color) {
		super(host);
		this.text = text;
		this.start = start;
		this.length = length;
		this.color = color;

		this.index = index;

		this.action = 0;
		owner = (TextLayout) host;
	}

	public final InlineText duplicate() {
		return new InlineText(owner, index, text, start, length, color);
	}

	public final InlineTextSnapshot duplicateWithState() {
		InlineTextSnapshot inline = new InlineTextSnapshot(owner, index, text, start,length, color);
		
		// The snapshot shares these two cursor objects rather than copying them.
		inline.endState = endState;
		inline.startState = startState;
		
		return inline;
	}

	/**
	 * Lays out the text from startState on, wrapping it into lines, and
	 * stores the position after the text in endState. A null graphics
	 * only measures.
	 */
	public void paint(Graphics g) {
		
		boolean draw = true;
		
		if(g == null) {
			draw = false;
		}

		// Working on a copy keeps startState unchanged, so paint can be repeated for the same
		// result.
		LineCursor start = LineCursor.copy(startState);

		float scale = owner.getScale();
		Font font = getFont();

		// The cast truncates: font height 13 at scale 1.5 gives a line step of 19.
		int dy = (int) ( (font.getHeight()) * scale );

		int standardLeftX = owner.getLeft() + owner.getMargin()
				+ owner.getPadding();
		// For example, width 240 with margin 2 and padding 3 gives 230.
		int standardWidth = owner.getWidth() - 2
				* (owner.getMargin() + owner.getPadding());
		
		// With left edge 5, width 230 and the cursor at x 100, 135 pixels remain on this line.
		int firstLineWidth = standardLeftX + standardWidth - start.x;

		int i = this.start;
		int maxWidth = firstLineWidth;
		
		// True only when the cursor is at the left edge; then leading spaces are skipped and
		// findBreak may cut a word that is too long.
		boolean firstLine = (firstLineWidth == standardWidth);

		while (true) {

			if (firstLine) {
				//skip forward white spaces
				while (i < this.start + length && text.charAt(i) == ' ') {
					++i;
				}
			}

			int next = findBreak(maxWidth, i, firstLine);
			// Only the first pass uses the shorter remaining width; every later line gets the full
			// width.
			maxWidth = standardWidth;

			// The rest fits, so x moves past it and the next run carries on along the same line.
			if (next == -1) {
				start.x += drawSegment(g, start.x, start.y, i, this.start + length, draw);

				this.endState = start;
				return;
			}

			drawSegment(g, start.x, start.y, i, next, draw);
			
			//begin new (sub)line
			start.x = standardLeftX;
			start.y += dy;
			i = next;
			firstLine = true;
		}
	}

	/**
	 * Returns the index at which the line starting at i has to be broken so
	 * that it fits into maxWidth pixels, or -1 if the rest of the text fits.
	 */
	public final int findBreak(int maxWidth, int i, boolean firstLine) {

		int max = this.start + length;

		int pixels = 0;
		int lastBreak = -1;
		char c = 0x00;
		int lineStart = i;

		for (; i < max; i++) {
			c = text.charAt(i);
			pixels += getFont().charWidth(c);
			
			// Breaks come after a space, hyphen or slash, so that char stays on the earlier line.
			if (c == ' ' || c == '-' || c == '/') {
				lastBreak = i;
			}
			
			// The char that reaches maxWidth exactly already counts as overflow.
			if (pixels >= maxWidth) {
				
				// With lineStart 10, a space at 14 and overflow at 20, the line ends at 15.
				if(lastBreak > lineStart)  {
					return lastBreak + 1;
				}
				
				// With no break point, a line at the left edge is cut before the overflowing char;
				// a partly used line returns lineStart, so the whole word moves to the next line.
				if(firstLine) {
					return i;
				} else {
					return lineStart;
				}
			}
		}
		return -1;
	}

	public int drawSegment(Graphics g, int x, int y, int start, int end, boolean draw) {
		int length = end - start;
		char[] data = new char[length];
		text.getChars(start, start + length, data, 0);
		// Width is measured even when nothing is drawn, so measuring and painting give the same
		// positions.
		int pixels = getFont().charsWidth(data, 0, data.length);

		if(draw) {
			Font font = getFont();

			// A segment outside the band from iy to iy + ih is measured but not drawn.
			int iy = -g.getTranslateY();
			int ih = g.getClipHeight();

			int fontBottom = y + font.getHeight();

			boolean visible = fontBottom > iy && y < (iy + ih);

			if (visible) {

				int bgColor = 0x00FFFFFF;
				int fgColor = color;

				g.setFont(font);

				// Clickable runs get a fill one pixel beyond the text at top and bottom, white
				// normally and grey with black text while focused.
				if (action != 0) {
					if (focused == this) {
						bgColor = 0x00CCCCCC;
						fgColor = 0x00000000;
					}

					g.setColor(bgColor);
					g.fillRect(x, y - 1, pixels,
							getFont().getHeight() + 2);
				}
				g.setColor(fgColor);

				g.drawChars(data, 0, length, x,
						y, Graphics.TOP | Graphics.LEFT);
			}
		}
		
		return pixels;
	}
	
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("Inline at position ");

		buffer.append(owner.indexOf(this));

		buffer.append(" has value: [");

		for (int i = 0; i < length; i++) {
			buffer.append(text.charAt(start + i));
		}

		buffer.append("]");
		
		return buffer.toString();
	}

	public final String getText() {
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < length; i++) {
			buffer.append(text.charAt(start + i));
		}

		return buffer.toString();
	}
	
	


	/**
	 * Keeps only digits and '+': "+12 (34) 56-7" becomes "+1234567".
	 */
	private final static String extractPhoneNumber(String s) {
		StringBuffer buffer = new StringBuffer(s);
		for (int i = 0; i < buffer.length(); i++) {
			char c = buffer.charAt(i);
			if ((c < '0' || c > '9') && c != '+') {
				buffer.deleteCharAt(i);
				// the following character has moved to this index
				i--;
			}
		}

		return buffer.toString();
	}

	

	public final void performAction() {
		String message = Strings.get("areYouSure.label");
		String title = Strings.get("application.title");
		
		// Any other action value, including 0, shows nothing.
		switch(action) {
			case 1:
				UrlAlert alert = 
					new UrlAlert(this, title, message, null,
						AlertType.CONFIRMATION, Strings.get("yes.label"),
						Strings.get("no.label"));

				alert.target = "http://" + getText();
				
				
				AlertHelper.show(alert);
				break;
				
			case 2:
				ConfirmAlert mailAlert = new ConfirmAlert(this, title, message, null,
					AlertType.CONFIRMATION, Strings.get("yes.label"),
					Strings.get("no.label"));
				
				mailAlert.target = getText();
				
				AlertHelper.show(mailAlert);
				break;
				
			case 3:
				TextAlert telAlert = new TextAlert(title, message, null,
					AlertType.CONFIRMATION, Strings.get("yes.label"),
					Strings.get("no.label")) {

					// Dismisses the alert, then hands the tel: target to the platform; any failure
					// shows an error message for 3000 ms.
					public final void onConfirm() {
						MIDlet midlet = AlertHelper.getMidlet();
						try {
							AlertHelper.dismiss();
							midlet.platformRequest(target);
						} catch(Throwable t) {
							AlertHelper.showMessage(Strings.get("error.label"), 
									Strings.get("operationFailed.msg"), 3000, AlertType.ERROR);
						}
					}
				};
				
				telAlert.target = "tel:" + extractPhoneNumber(getText());
				AlertHelper.show(telAlert);
				
				break;
		}
	}



	/**
	 * @return Returns the startState.
	 */
	public final LineCursor getStartState() {
		return startState;
	}

	/**
	 * @return Returns the endState.
	 */
	public final LineCursor getEndState() {
		return endState;
	}

    /* Statically register class */
    static {            
        ClassRegistry.register(InlineText.class);
    }
}
