/*
 * Adapts an ApiCall to RxJava's Cancellable, so cancelling cancels the transport request for the
 * call's tag.
 */
package com.bramevel.network.rx;

import com.bramevel.host.ApiCall;

import io.reactivex.functions.Cancellable;

final class CancelAction implements Cancellable {
    private final ApiCall call;

    private CancelAction(ApiCall call) {
        this.call = call;
    }

    public static Cancellable create(ApiCall call) {
        return new CancelAction(call);
    }

    /**
     * Delegates to ApiCall.cancel, which goes through ApiClient to Transport.cancel with the
     * call's tag.
     */
    @Override
    public void cancel()  {
        call.cancel();
    }
}
