/*
 * Process-wide LRU cache of converted results with time-based expiry. ApiClient reads it through
 * getCachedValue and writes with put, and both build their keys by appending the tag's toString to
 * a base string. Entries expire based on the reading config's cacheMinutes, checked at read time.
 */
package com.bramevel.host;

final class MemoryCache {
    private static final MemoryCache instance = new MemoryCache();

    /**
     * Capacity is 20 entries whatever the size of each result. The least recently used entry is
     * evicted first.
     */
    private android.support.v4.util.LruCache<String, CacheEntry<?>> cache = new android.support.v4.util.LruCache<String, CacheEntry<?>>(20) {
        // every entry counts as one unit of the capacity
        @Override
        protected int sizeOf(String key, CacheEntry<?> value) {
            return 1;
        }
    };

    private MemoryCache() {
    }

    static MemoryCache getInstance() {
        return instance;
    }

    <ConvertReturnType> ConvertReturnType getCachedValue(RequestConfig<ConvertReturnType> config, Object tag) {
        // Example: cacheMinutes 5 gives 300000 ms. Zero or a negative value skips the lookup and
        // returns null.
        long cacheMs = 1000 * 60 * config.cacheMinutes;
        if (cacheMs > 0) {
            String cacheKey = config.url + tag.toString();
            CacheEntry entry = cache.get(cacheKey);
            if (entry != null) {
                // An entry is fresh while it is younger than the window. A stale entry is removed
                // so it can't be returned later.
                if (System.currentTimeMillis() - entry.timestamp < cacheMs) {
                    // Casts to the config's resultClass, so a stored value of another type throws
                    // ClassCastException.
                    return config.resultClass.cast(entry.value);
                } else {
                    cache.remove(cacheKey);
                }
            }
        }
        return null;
    }

    void clear() {
        cache.evictAll();
    }

    void remove(String cacheKey) {
        cache.remove(cacheKey);
    }

    <ConvertReturnType> void put(String cacheKey, Object tag, ConvertReturnType result) {
        CacheEntry entry = new CacheEntry(result, System.currentTimeMillis());
        cache.put(cacheKey + tag.toString(), entry);
    }

    private static final class CacheEntry<ConvertReturnType> {
        ConvertReturnType value;
        long timestamp;

        CacheEntry(ConvertReturnType value, long timestamp) {
            this.value = value;
            this.timestamp = timestamp;
        }
    }
}
