/*
 * Process-wide map from a call's cache key (URL plus tag) to the Flowable created for it.
 * Concurrent callers of the same request get the same stream until it completes, fails or loses
 * all subscribers.
 */
package com.bramevel.network.rx;

import io.reactivex.Flowable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class FlowableCache {
    private static final FlowableCache instance = new FlowableCache();

    /**
     * ConcurrentHashMap allows access from the io and main threads. It rejects null keys and
     * values.
     */
    private Map<String, Flowable> flowables = new ConcurrentHashMap<>();

    private FlowableCache() {

    }

    static FlowableCache getInstance() {
        return instance;
    }

    Flowable get(String tag) {
        return flowables.get(tag);
    }

    public void clear() {
        this.flowables.clear();
    }

    void put(String tag, Flowable flowable) {
        this.flowables.put(tag, flowable);
    }

    void remove(String tag) {
        this.flowables.remove(tag);
    }
}
