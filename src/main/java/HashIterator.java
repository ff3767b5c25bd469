/**
 * Walks every node of a HashTable, scanning bucket slots from the highest index down and following
 * each slot's next chain. It records the table's modCount when built, and nextNode and remove
 * throw ModCountException if the table has changed since. remove needs a prior nextNode, deletes
 * lastReturned by key and resyncs the count so iteration can go on.
 */
public abstract class HashIterator implements SimpleIterator {
	public HashIterator(HashTable table) {
		this.table = table;
		expectedModCount = table.modCount;
		Node buckets[] = table.buckets;
		Node p = null;
		int l;
		
		if(table.count != 0) {
			for(l = buckets.length; l > 0;) {
				if((p = buckets[--l]) != null)
					break;
			}
		} else {
			l = buckets.length;
		}
		current = p;
		index = l;
	}
	
	public final boolean hasNext() {
		return current != null;
	}
	
	public final Node nextNode() {
		if(table.modCount != expectedModCount)
			throw new ModCountException();
		Node n = current;
		if(n == null)
			throw new IteratorExhaustedException();
		Node p = n.next;
		Node buckets[] = table.buckets;
		int l;
		// Slots below index are still unscanned, so the search for the next non-empty slot resumes
		// there.
		for(l = index; p == null && l > 0;)
			p = buckets[--l];
		index = l;
		current = p;
		lastReturned = n;
		return n;
	}
	
	public final void remove() {
		if(lastReturned == null)
			throw new IllegalStateException();
		if(table.modCount != expectedModCount)
			throw new ModCountException();
		Object k = lastReturned.key;
		lastReturned = null;
		table.remove(k);
		expectedModCount = table.modCount;
	}
	
	private final HashTable table;
	public Node current;
	public int index;
	public int expectedModCount;
	public Node lastReturned;
}
