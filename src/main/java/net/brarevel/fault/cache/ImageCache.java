package net.brarevel.fault.cache;

import java.util.HashMap;

/**
 * Entries registered by texture id; a later entry with the same id replaces the earlier one.
 */
public class ImageCache {
	private static HashMap<Integer, CacheEntry> entries = new HashMap<Integer, CacheEntry>();
	
	public static void register(CacheEntry entry) {
		// Keyed by texId at the time of the call; nothing here removes an entry.
		entries.put(entry.texId, entry);
	}
}
