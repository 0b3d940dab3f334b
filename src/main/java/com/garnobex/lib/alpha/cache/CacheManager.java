/*
 * Provides a process-wide two-tier string cache, with a memory tier in front of a disk tier,
 * through a lazily built singleton. init must run first, because every other method checks the
 * initialized flag through Preconditions.checkArgument. Writes and removals go to both tiers.
 * Reads try memory first and copy disk hits into memory.
 */
package com.garnobex.lib.alpha.cache;

import android.content.Context;

import com.jakewharton.rxbinding.internal.Preconditions;

import timber.log.Timber;

public final class CacheManager {

    private Cache<String> memoryCache;
    private Cache<String> diskCache;

    /**
     * It is set after both caches are assigned, so a thread that reads true through this volatile
     * also sees the caches.
     */
    private volatile boolean initialized = false;

    private CacheManager() {
    }

    /**
     * INSTANCE is built the first time getInstance touches this holder class.
     */
    private static class SingletonHolder {
        static final CacheManager INSTANCE = new CacheManager();
    }

    public static CacheManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * disk and memory cache
     *
     * @param context
     */

    public void init(final Context context) {
        Timber.d("CacheManager init ....initialized " + initialized);
        // Later calls are ignored, so only the first call's context reaches DiskCacheFactory.
        if (!initialized) {
            diskCache = DiskCacheFactory.create(context);
            memoryCache = MemoryCacheFactory.create();
            initialized = true;
            Timber.d("CacheManager init ....initialized " + initialized);
        }
    }

    public boolean contains(String key) {
        Preconditions.checkArgument(initialized, "initialized == false ");

        // The || short-circuits, so the disk tier is only asked when memory lacks the key.
        boolean containsKey = memoryCache.contains(key) || diskCache.contains(key);

        Timber.d("CacheManager contains ....key " + key + " ,containsKey " + containsKey);
        return containsKey;
    }

    public void put(String key, String value) {
        Preconditions.checkArgument(initialized, "initialized == false ");

        Timber.d("CacheManager put, key: " + key + " ,value:" + value);

        memoryCache.put(key, value);
        diskCache.put(key, value);
    }

    public String get(String key) {
        Preconditions.checkArgument(initialized, "initialized == false ");

        String value = memoryCache.get(key);
        Timber.d("CacheManager get key " + key + " ,inMemory " + value);

        // On a memory miss, the disk tier is tried, and a hit is copied into memory so the next
        // get skips disk. A key absent from both tiers returns null.
        if (value == null) {
            value = diskCache.get(key);
            Timber.d("CacheManager get key " + key + " , inDisk " + value);
            if (value != null) {
                memoryCache.put(key, value);
            }
        }
        return value;
    }

    public void remove(String key) {
        Preconditions.checkArgument(initialized, "initialized == false ");

        Timber.d("CacheManager remove key " + key);

        memoryCache.remove(key);
        diskCache.remove(key);

    }

    public void clear() {
        Preconditions.checkArgument(initialized, "initialized == false ");

        Timber.d("CacheManager clear");

        memoryCache.clear();
        diskCache.clear();
    }

}
