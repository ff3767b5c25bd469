/* Set view of the entries of a hash table */
public final class EntrySetView extends AbstractSet {

	/**
	 * The backing table; the view stores nothing itself, so changes show through both ways.
	 */
	private final HashTable table;

	EntrySetView(HashTable table) {
		this.table = table;
	}

	public final SimpleIterator iterator() {
        
        return table.newIterator();
	}

	public final boolean contains(Object o) {
		if (!(o instanceof Node)) {
			return false;
		} else {
			Node entry = (Node) o;
			Node inEntry = null;
			// A Node counts as contained only when its key is in the table and the stored Node has
			// an equal value as well, so a known key with another value gives false.
			if ((inEntry = table.findNode(entry.getKey())) != null
					&& inEntry.equals(entry)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Specific implementation (hasEntry instead of contains)
	 * that looks up the key directly.
     */
    public final boolean hasEntry(Object key) {
        
        // Unlike contains, takes a bare key and ignores any value.
        if(table.findNode(key) != null) {
            return true;
        }
        
        return false;
    }

	public final int size() {
		// Reads the table's count directly, with no iteration.
		return table.count;
	}

	public final void clear() {
		// Empties the backing table itself.
		table.clear();
	}
}
