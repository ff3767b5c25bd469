/**
 * A collection of values stored under keys.
 */
public interface KeyedCollection {

	Object get(Object key);

	/**
	 * HashTable returns the replaced value here, or null for a new key.
	 */
	Object put(Object key, Object value);

	Object remove(Object key);

	void clear();

	EntrySet entrySet();
}
