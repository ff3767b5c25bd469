/*
 * Keeps the Vector it is given, not a copy, so later changes to it show through size, contains and
 * iteration; iteration walks a Vector Enumeration, which has no way to remove.
 */
import java.util.Enumeration;
import java.util.Vector;

/**
 * The keys of a KeyTracker seen as a KeySet. Keys change only through the TrackedMap.
 */
public final class TrackedKeySet implements KeySet {

	private final Vector keys;

	public TrackedKeySet(Vector keys) {
		this.keys = keys;
	}

	public final SimpleIterator iterator() {
		final Enumeration e = keys.elements();
		return new SimpleIterator() {
			public boolean hasNext() {
				return e.hasMoreElements();
			}

			public Object next() {
				return e.nextElement();
			}

			/**
			 * Removal is not supported and does nothing.
			 */
			public void remove() {}
		};
	}

	public final boolean contains(Object o) {
		return keys.contains(o);
	}

	public final int size() {
		return keys.size();
	}
}
