/**
 * A value of a TrackedMap, stamped when it is made.
 */
public class Record {

	/**
	 * Set once in the constructor; a Record has no other state.
	 */
	private final long timestamp;

	public Record(long timestamp) {
		this.timestamp = timestamp;
	}

	public final long getTimestamp() {
		return timestamp;
	}
}
