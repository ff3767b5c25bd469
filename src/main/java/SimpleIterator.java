/**
 * Iteration over a collection of this library.
 */
public interface SimpleIterator {

	boolean hasNext();

	Object next();

	/**
	 * HashTable's iterator throws IllegalStateException here unless next was called since the last
	 * remove.
	 */
	void remove();
}
