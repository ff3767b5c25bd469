/**
 * A block of a document page at x, y. A Block that is not a TextBlock is an image.
 */
public class Block {

	/**
	 * Public and mutable, unlike width, which the constructor fixes for good.
	 */
	public float x, y;

	private final float width;

	public Block(float x, float y, float width) {
		this.x = x;
		this.y = y;
		this.width = width;
	}

	public final float getWidth() {
		return width;
	}
}
