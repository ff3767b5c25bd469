/**
 * A position on the screen where laying out goes on.
 */
public final class LineCursor {

	public int x, y;

	public LineCursor(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Returns an independent cursor, so moving the copy leaves the original untouched.
	 */
	public static LineCursor copy(LineCursor cursor) {
		return new LineCursor(cursor.x, cursor.y);
	}
}
