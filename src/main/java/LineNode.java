/**
 * One node of a page's list of blocks.
 */
public final class LineNode {

	/** The anchor that stands for the top of the page. */
	public static final LineNode TOP = new LineNode(null);

	/**
	 * May be null, as it is for TOP.
	 */
	public final Block block;

	public LineNode next;

	/**
	 * ReflowContext.load sets justified and paragraph; a paragraph node starts a new line in
	 * TextLayout.
	 */
	public boolean justified, paragraph, reflowed;

	public int align;

	public LineNode(Block block) {
		this.block = block;
	}
}
