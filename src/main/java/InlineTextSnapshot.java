/**
 * A copy of an InlineText that keeps its start and end state.
 */
public final class InlineTextSnapshot extends InlineText {

	/**
	 * Adds nothing to InlineText's constructor; every argument is handed on unchanged.
	 */
	public InlineTextSnapshot(LayoutHost host, int index, StringBuffer text, int start,
			int length, int color) {
		super(host, index, text, start, length, color);
	}
}
