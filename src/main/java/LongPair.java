/**
 * Built from a cookie and a timestamp; declares no fields or methods.
 */
public final class LongPair {

	public LongPair(long cookie, long timestamp) {
	}
}
