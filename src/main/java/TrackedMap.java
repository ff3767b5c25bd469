/**
 * Wraps a KeyedCollection and mirrors its keys in a KeyTracker, which records each record's
 * timestamp on put and drops keys on remove and clear. size, containsKey, keySet, equals and
 * hashCode answer from the tracker, while get and entrySet go to the delegate, so the two stay in
 * step only while every change goes through this map.
 */
public final class TrackedMap implements KeyedCollection {

	private KeyedCollection delegate;
	
    private KeyTracker tracker;

    public TrackedMap(KeyedCollection delegate, KeyTracker tracker) {
        this.delegate = delegate;
        this.tracker = tracker;
    }

    public final int size() {
        return tracker.size();
    }

    public final boolean containsKey(Object o) {
        return tracker.keys.contains(o);
    }

    public final Object get(Object key) {
        return delegate.get(key);
    }

    public final Object put(Object key, Object value) {
        // Key must be a Key and value a Record; any other type throws ClassCastException before
        // either store changes.
        Record record = (Record) value;
        
        tracker.track((Key) key, record.getTimestamp());
        
        return delegate.put(key, value);
    }

    public final Object remove(Object key) {
        tracker.untrack((Key) key);
        return delegate.remove(key);
    }

    public final void putAll(KeyedCollection t) {
        throw new RuntimeException("Not yet implemented");
    }

    public final void clear() {
        tracker.clear();
        delegate.clear();
    }

    public final KeySet keySet() {
        return new TrackedKeySet(tracker.keys);
    }

    public final EntrySet entrySet() {
        return delegate.entrySet();
    }

    public final KeySet values() {
        throw new RuntimeException("Not yet implemented");
    }

    public final boolean equals(Object o) {
        return o instanceof TrackedMap 
        	&& ((TrackedMap) o).tracker.equals(tracker);
    }

    public final int hashCode() {
        return tracker.hashCode();
    }

}
