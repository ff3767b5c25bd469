/**
 * A minimal set contract of iteration, membership and size, with no add or remove methods of its
 * own.
 */
public interface KeySet {

	SimpleIterator iterator();

	boolean contains(Object o);

	int size();
}
