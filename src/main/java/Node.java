/**
 * One entry of a HashTable, chained to the next entry of its bucket.
 */
public final class Node {

	public final Object key;

	public Object value;

	/**
	 * The next node of the same bucket's chain, or null at the chain's end.
	 */
	public Node next;

	public Node(Object key, Object value, Node next) {
		this.key = key;
		this.value = value;
		this.next = next;
	}

	public final Object getKey() {
		return key;
	}

	/**
	 * Two nodes are equal when their keys and their values are.
	 */
	public final boolean equals(Object o) {
		if(!(o instanceof Node))
			return false;
		Node n = (Node) o;
		// Compares with equals on both sides, so this node's key and value must be non-null.
		return key.equals(n.key) && value.equals(n.value);
	}
}
