/*
 * Contract for running use-case work: execute runs a Runnable, notifyResponse hands a typed
 * response to its callback, and onError hands over a code and a message.
 */
package com.talrinex.data.schedul;

/**
 * UseCaseScheduler 调度
 */
public interface UseCaseScheduler {

    void execute(Runnable runnable);

    <V extends UseCase.ResponseValue> void notifyResponse(final V response,
                                                          final UseCase.UseCaseCallback<V> useCaseCallback);

    <V extends UseCase.ResponseValue> void onError(int code, String errMsg,
                                                   final UseCase.UseCaseCallback<V> useCaseCallback);
}
