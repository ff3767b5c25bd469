/*
 * Runs a TrackedMap over a HashTable for values and a KeyTracker for keys, with two Keys and
 * small-stamped Records. It checks the map operations, that a wrong key or value type changes
 * neither store, and equality by keys and record timestamps.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class TrackedMapTest {

	private final HashTable values = new HashTable();

	private final TrackedMap map = new TrackedMap(values, new KeyTracker());

	private final Key a = new Key(), b = new Key();

	@Test
	public void keepsKeysInTheTrackerAndValuesInTheDelegate() {
		Record first = new Record(1), second = new Record(2);
		assertNull(map.put(a, first));
		assertNull(map.put(b, first));
		assertSame(first, map.put(a, second));
		assertSame(second, map.get(a));
		assertEquals(2, map.size());
		assertTrue(map.containsKey(a));
		assertTrue(map.keySet().contains(b));
		assertEquals(2, map.keySet().size());
		// The entry view matches b only together with its exact value.
		assertTrue(map.entrySet().contains(new Node(b, first, null)));

		assertSame(first, map.remove(b));
		assertFalse(map.containsKey(b));
		assertNull(map.get(b));
		SimpleIterator keys = map.keySet().iterator();
		assertSame(a, keys.next());
		assertFalse(keys.hasNext());

		map.clear();
		assertEquals(0, map.size());
		assertEquals(0, map.entrySet().size());
	}

	@Test
	public void aValueThatIsNotARecordChangesNeitherStore() {
		map.put(a, new Record(1));
		try {
			map.put(b, "not a record");
			fail();
		} catch(ClassCastException expected) {
		}
		try {
			map.put("not a key", new Record(1));
			fail();
		} catch(ClassCastException expected) {
		}
		assertEquals(1, map.size());
		// A count of 1 in the HashTable shows neither failed put reached it.
		assertEquals(1, values.count);
		assertFalse(map.containsKey(b));
	}

	@Test
	public void equalWhenTheSameKeysHaveTheSameTimestamps() {
		TrackedMap other = new TrackedMap(new HashTable(), new KeyTracker());
		map.put(a, new Record(1));
		map.put(b, new Record(2));
		other.put(b, new Record(2));
		// other first lacks a, then stamps a with 3 instead of 1; only matching timestamps make
		// the maps equal, and then their hash codes match too.
		assertFalse(map.equals(other));
		other.put(a, new Record(3));
		assertFalse(map.equals(other));
		other.put(a, new Record(1));
		assertTrue(map.equals(other));
		assertEquals(map.hashCode(), other.hashCode());
	}
}
