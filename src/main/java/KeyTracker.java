/*
 * Keeps keys in first-tracked order in a Vector while a Hashtable maps each to its latest
 * timestamp; track, untrack and clear keep both in step. equals and hashCode look only at keys and
 * timestamps, never at order.
 */
import java.util.Hashtable;
import java.util.Vector;

/**
 * The keys of a TrackedMap, each with its timestamp.
 */
public final class KeyTracker {

	public final Vector keys = new Vector();

	private final Hashtable timestamps = new Hashtable();

	public final void track(Key key, long timestamp) {
		// Tracking a key again keeps its first position and only replaces its timestamp.
		if(!keys.contains(key))
			keys.addElement(key);
		timestamps.put(key, new Long(timestamp));
	}

	public final void untrack(Key key) {
		keys.removeElement(key);
		timestamps.remove(key);
	}

	public final void clear() {
		keys.removeAllElements();
		timestamps.clear();
	}

	public final int size() {
		return keys.size();
	}

	/**
	 * Equal when both track the same keys with the same timestamps.
	 */
	public final boolean equals(Object o) {
		if(!(o instanceof KeyTracker) || ((KeyTracker) o).size() != size())
			return false;
		Hashtable other = ((KeyTracker) o).timestamps;
		for(int i = 0; i < keys.size(); i++) {
			Object key = keys.elementAt(i);
			if(!timestamps.get(key).equals(other.get(key)))
				return false;
		}
		return true;
	}

	public final int hashCode() {
		int hash = 0;
		for(int i = 0; i < keys.size(); i++) {
			Object key = keys.elementAt(i);
			// Adding the per-key terms makes the hash independent of key order, as equals is.
			hash += key.hashCode() ^ timestamps.get(key).hashCode();
		}
		return hash;
	}
}
