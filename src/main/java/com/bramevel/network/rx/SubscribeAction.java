package com.bramevel.network.rx;

import com.bramevel.host.ApiCall;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Bridges one ApiCall to each subscriber of its shared Flowable by registering one callback per
 * subscription.
 */
final class SubscribeAction implements FlowableOnSubscribe {
    private final RxCallAdapterFactory.FlowableCallAdapter adapter;
    private final ApiCall call;

    private SubscribeAction(RxCallAdapterFactory.FlowableCallAdapter adapter, ApiCall call) {
        this.adapter = adapter;
        this.call = call;
    }

    public static FlowableOnSubscribe create(RxCallAdapterFactory.FlowableCallAdapter adapter, ApiCall call) {
        return new SubscribeAction(adapter, call);
    }

    @Override
    public void subscribe(final FlowableEmitter emitter) {
        // Only the first subscriber gets a cancel hook; its cancellation cancels the transport
        // request for the tag all subscribers share.
        if (call.getCallbackCount() == 0) {
            emitter.setCancellable(CancelAction.create(call));
        }

        call.addCallback(new ApiCall.Callback2() {
            @Override
            public void onSuccess(Object result) {
                // Removed before emitting so later requests start a new call instead of joining a
                // finished one.
                FlowableCache.getInstance().remove(call.getCacheKey());
                if (!emitter.isCancelled()) {
                    emitter.onNext(result);
                    // Exactly one value, then completion.
                    emitter.onComplete();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                FlowableCache.getInstance().remove(call.getCacheKey());
                // A cancelled subscriber receives nothing; the error is dropped for it.
                if (!emitter.isCancelled()) {
                    emitter.onError(throwable);
                }
            }
        });
    }
}
