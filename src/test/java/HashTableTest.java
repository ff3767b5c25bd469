/*
 * Fills a HashTable with keys k0 to kN mapped to v0 to vN and checks iteration with removal
 * through the iterator, the iterator's error cases, replacement and chain unlinking, and the
 * EntrySetView backed by the table.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class HashTableTest {

	private HashTable table(int entries) {
		HashTable table = new HashTable();
		for(int i = 0; i < entries; i++)
			table.put("k" + i, "v" + i);
		return table;
	}

	@Test
	public void iteratorVisitsEveryEntryOnceAndRemovesThroughItself() {
		HashTable table = table(30);
		SimpleIterator it = table.newIterator();
		java.util.HashSet seen = new java.util.HashSet();
		while(it.hasNext()) {
			Node n = (Node) it.next();
			assertTrue(seen.add(n.getKey()));
			// Of k0 to k29 only k3, k13 and k23 end in 3, so three go and 27 remain, while the
			// iterator still visits all 30.
			if(((String) n.getKey()).endsWith("3"))
				it.remove();
		}
		assertEquals(30, seen.size());
		assertEquals(27, table.count);
		assertNull(table.get("k13"));
		assertEquals("v14", table.get("k14"));
	}

	@Test
	public void iteratorErrors() {
		HashTable table = table(2);
		SimpleIterator it = table.newIterator();
		try {
			it.remove();
			fail("remove before next");
		} catch(IllegalStateException expected) {
		}
		it.next();
		it.remove();
		try {
			it.remove();
			fail("second remove");
		} catch(IllegalStateException expected) {
		}
		it.next();
		try {
			it.next();
			fail("past the end");
		} catch(IteratorExhaustedException expected) {
		}

		it = table.newIterator();
		// Replacing a value still raises modCount, so the iterator opened just before fails on
		// next.
		table.put("k1", "changed");
		try {
			it.next();
			fail("change made elsewhere");
		} catch(ModCountException expected) {
		}
	}

	@Test
	public void putReplacesAndRemoveUnlinksFromTheChain() {
		HashTable table = table(30);
		assertEquals("v5", table.put("k5", "five"));
		assertEquals("five", table.get("k5"));
		assertEquals(30, table.count);
		// Removing the 15 even keys leaves 15, and every odd key must still be reachable in chains
		// where removed nodes sat around it.
		for(int i = 0; i < 30; i += 2)
			assertEquals("v" + i, table.remove("k" + i));
		assertNull(table.remove("k0"));
		assertEquals(15, table.count);
		for(int i = 1; i < 30; i += 2)
			assertNotNull(table.get("k" + i));
	}

	@Test
	public void entrySetView() {
		HashTable table = table(3);
		EntrySet entries = table.entrySet();
		EntrySetView view = (EntrySetView) entries;
		assertTrue(view.contains(new Node("k1", "v1", null)));
		assertFalse(view.contains(new Node("k1", "other", null)));
		assertFalse(view.contains(new Node("k9", "v1", null)));
		// A bare key is not a Node, so contains rejects it; hasEntry is the call that takes keys.
		assertFalse(view.contains("k1"));
		assertTrue(view.hasEntry("k2"));
		assertFalse(view.hasEntry("k9"));
		assertEquals(3, view.size());
		int n = 0;
		for(SimpleIterator it = view.iterator(); it.hasNext(); it.next())
			n++;
		assertEquals(3, n);
		view.clear();
		assertEquals(0, table.count);
		assertNull(table.get("k1"));
		assertFalse(view.iterator().hasNext());
	}
}
