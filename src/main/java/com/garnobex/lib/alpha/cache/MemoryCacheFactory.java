/*
 * Builds an in-memory Cache<String> on android.util.LruCache capped at 100; sizeOf is not
 * overridden, so each entry counts as one and putting a 101st key evicts the least recently used.
 * contains goes through get, so it too marks an entry as recently used.
 */
package com.garnobex.lib.alpha.cache;

import android.util.LruCache;

/**
 * Makes the memory level of CacheManager: an LRU map that keeps the most recently used entries.
 */
final class MemoryCacheFactory {

    private static final int MAX_ENTRIES = 100;

    private MemoryCacheFactory() {
    }

    static Cache<String> create() {
        final LruCache<String, String> lru = new LruCache<>(MAX_ENTRIES);
        return new Cache<String>() {
            @Override
            public boolean contains(String key) {
                return lru.get(key) != null;
            }

            @Override
            public void put(String key, String value) {
                lru.put(key, value);
            }

            @Override
            public String get(String key) {
                return lru.get(key);
            }

            @Override
            public void remove(String key) {
                lru.remove(key);
            }

            @Override
            public void clear() {
                lru.evictAll();
            }
        };
    }
}
