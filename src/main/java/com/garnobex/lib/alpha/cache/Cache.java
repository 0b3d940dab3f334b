package com.garnobex.lib.alpha.cache;

/**
 * A key-value cache level used by CacheManager. get returns null for a missing key.
 */
public interface Cache<T> {

    boolean contains(String key);

    void put(String key, T value);

    T get(String key);

    void remove(String key);

    void clear();
}
