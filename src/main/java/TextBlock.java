/**
 * A block of text; action is that of its run (see InlineText.performAction).
 */
public class TextBlock extends Block {

	private final String text;

	/**
	 * The seventh number of its page line, truncated; TextLayout colours and focuses only runs
	 * whose action is nonzero.
	 */
	public final int action;

	public TextBlock(float x, float y, float width, String text, int action) {
		super(x, y, width);
		this.text = text;
		this.action = action;
	}

	public final String getText() {
		return text;
	}

	public String toString() {
		return text;
	}
}
