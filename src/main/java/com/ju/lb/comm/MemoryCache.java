package com.ju.lb.comm;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LRU map of at most mCapacity entries, least recently accessed evicted first. Only reachable
 * through the synchronized factory below.
 */
public class MemoryCache extends LinkedHashMap<String, Object>{

	private static final long serialVersionUID = 420564736971437518L;
	
	private static final float DEFAULT_LOAD_FACTOR = 1.0f;
	
	private int mCapacity;
	
	private MemoryCache(int capacity) {
		// Access order true makes get() refresh an entry. Table sized above capacity at load
		// factor 1.0, so no resize.
		super(capacity + 3, DEFAULT_LOAD_FACTOR, true);
		mCapacity = capacity;
	}
	
	/**
     * Returns a synchronized LRU map that holds at most the given number of entries.
     *
     * @param maxCapacity the maximum number of entries kept
     * @return a synchronized LRU map
     */
    public static Map<String, Object> createSynchronizedLRUMemoryMap(int maxCapacity) {
        return Collections.synchronizedMap(new MemoryCache(maxCapacity));
    }
	
	@Override
	protected boolean removeEldestEntry(Map.Entry<String, Object> eldest) {
		// Runs after each insert. A capacity of zero evicts the just-added entry, keeping the map
		// empty.
		return size() > mCapacity;
	}
	
}
