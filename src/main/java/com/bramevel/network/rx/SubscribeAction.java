/*
 * FlowableOnSubscribe behind each cached Flowable. Each subscription registers a callback on the
 * shared ApiCall, and through addCallback starts the request when the call isn't already
 * executing. Every success or error removes the Flowable from FlowableCache so a later request
 * builds a fresh one. A counter shared by all subscribers of this action ensures the transport
 * request is cancelled, and the cache entry dropped, only when the last subscriber goes away.
 */
package com.bramevel.network.rx;

import com.bramevel.host.ApiCall;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Cancellable;

import java.util.concurrent.atomic.AtomicInteger;

final class SubscribeAction implements FlowableOnSubscribe {
    private final RxCallAdapterFactory.FlowableCallAdapter adapter;
    private final ApiCall call;
    /**
     * Number of active subscriptions to the one Flowable that owns this action.
     */
    private final AtomicInteger subscribers = new AtomicInteger();

    private SubscribeAction(RxCallAdapterFactory.FlowableCallAdapter adapter, ApiCall call) {
        this.adapter = adapter;
        this.call = call;
    }

    public static FlowableOnSubscribe create(RxCallAdapterFactory.FlowableCallAdapter adapter, ApiCall call) {
        return new SubscribeAction(adapter, call);
    }

    @Override
    public void subscribe(final FlowableEmitter emitter) {
        // Every subscriber gets a cancel hook; only the last one to cancel cancels the transport
        // request for the tag all subscribers share.
        subscribers.incrementAndGet();
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() throws Exception {
                // Example: with two subscribers, the first cancel brings the count to 1 and does
                // nothing, and the second brings it to 0 and cancels.
                if (subscribers.decrementAndGet() == 0) {
                    FlowableCache.getInstance().remove(call.getCacheKey());
                    CancelAction.create(call).cancel();
                }
            }
        });

        call.addCallback(new ApiCall.Callback2() {
            @Override
            public void onSuccess(Object result) {
                // Removed before emitting, so a new adapt for the same key creates a fresh stream
                // instead of reusing a finished one.
                FlowableCache.getInstance().remove(call.getCacheKey());
                // Skips emitting to a disposed subscriber. One result is sent, followed by
                // completion.
                if (!emitter.isCancelled()) {
                    emitter.onNext(result);
                    emitter.onComplete();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the cache entry is dropped too, so a retry builds a fresh stream.
                FlowableCache.getInstance().remove(call.getCacheKey());
                if (!emitter.isCancelled()) {
                    emitter.onError(throwable);
                }
            }
        });
    }
}
