/*
 * Call adapter factory that turns each ApiCall into a Flowable. Calls that share a cache key reuse
 * one cached Flowable, which runs the request on the io scheduler and delivers on the Android main
 * thread.
 */
package com.bramevel.network.rx;

import com.bramevel.host.ApiCall;
import com.bramevel.host.CallAdapter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class RxCallAdapterFactory extends CallAdapter.CallAdapterFactory {

    static class FlowableCallAdapter implements CallAdapter<Flowable<?>> {

        private FlowableCallAdapter() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public <ConvertReturnType, ResponseType, SendType> Flowable<?> adapt(ApiCall<ConvertReturnType, ResponseType, SendType> call) {
            FlowableCache cache = FlowableCache.getInstance();
            // A hit returns the stream already built for the same URL and tag instead of creating
            // another.
            Flowable flowable = cache.get(call.getCacheKey());
            if (flowable == null) {
                // LATEST keeps only the newest unrequested item. subscribeOn moves the blocking
                // request to an io thread, and observeOn moves emissions to the main thread.
                flowable = Flowable.create(SubscribeAction.create(this, call), BackpressureStrategy.LATEST)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                cache.put(call.getCacheKey(), flowable);
            }
            return flowable;
        }
    }

    /**
     * Forgets every shared flowable, so the next adapt for any key builds a new one.
     */
    public static void clearCache() {
        FlowableCache.getInstance().clear();
    }

    @SuppressWarnings("unchecked")
    @Override
    public CallAdapter create() {
        return new FlowableCallAdapter();
    }
}
