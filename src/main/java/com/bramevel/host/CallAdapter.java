/*
 * Turns an ApiCall into the caller's return type. A factory supplies the adapter that
 * ApiClient.request uses.
 */
package com.bramevel.host;

public interface CallAdapter<ReturnType> {
    <ConvertReturnType, ResponseType, SendType> ReturnType adapt(ApiCall<ConvertReturnType, ResponseType, SendType> call);

    public static abstract class CallAdapterFactory {
        public abstract CallAdapter<?> create();
    }
}
