/**
 * A hash table of chained Nodes. Every change is counted in modCount, which its iterators
 * check.
 */
public final class HashTable implements KeyedCollection {

	/**
	 * Starts with 11 buckets, and this class never replaces the array, so chains lengthen as count
	 * grows.
	 */
	public Node buckets[] = new Node[11];

	public int count;

	/**
	 * Put raises it even when it only replaces a value, which is enough to fail an iterator opened
	 * before.
	 */
	public int modCount;

	private int indexOf(Object key) {
		// Masking the sign bit keeps the index non-negative: a hashCode of -5 becomes 2147483643,
		// and 2147483643 % 11 is 8. Keys must not be null.
		return (key.hashCode() & 0x7FFFFFFF) % buckets.length;
	}

	public final Node findNode(Object key) {
		for(Node n = buckets[indexOf(key)]; n != null; n = n.next) {
			if(n.key.equals(key))
				return n;
		}
		return null;
	}

	public final Object get(Object key) {
		Node n = findNode(key);
		return n == null ? null : n.value;
	}

	/**
	 * Replaces the value of a key already there and returns the old one.
	 */
	public final Object put(Object key, Object value) {
		Node n = findNode(key);
		modCount++;
		if(n != null) {
			Object old = n.value;
			n.value = value;
			return old;
		}
		int i = indexOf(key);
		// The new node goes to the head of its bucket's chain.
		buckets[i] = new Node(key, value, buckets[i]);
		count++;
		return null;
	}

	public final Object remove(Object key) {
		int i = indexOf(key);
		Node prev = null;
		for(Node n = buckets[i]; n != null; prev = n, n = n.next) {
			if(n.key.equals(key)) {
				if(prev == null)
					buckets[i] = n.next;
				else
					prev.next = n.next;
				count--;
				modCount++;
				return n.value;
			}
		}
		return null;
	}

	public final void clear() {
		for(int i = 0; i < buckets.length; i++)
			buckets[i] = null;
		count = 0;
		modCount++;
	}

	public final SimpleIterator newIterator() {
		return new HashIterator(this) {
			public Object next() {
				return nextNode();
			}
		};
	}

	public final EntrySet entrySet() {
		return new EntrySetView(this);
	}
}
