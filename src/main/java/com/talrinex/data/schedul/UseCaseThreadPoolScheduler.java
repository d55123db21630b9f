/*
 * Runs use cases on a cached thread pool, which reuses idle threads and adds new ones without a
 * limit. Every success or error is posted to the main looper.
 */
package com.talrinex.data.schedul;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池调度：用例在线程池执行，结果通过主线程的 Handler 回调
 */
public class UseCaseThreadPoolScheduler implements UseCaseScheduler {

    private final ExecutorService mThreadPool = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable runnable) {
        mThreadPool.execute(runnable);
    }

    @Override
    public <V extends UseCase.ResponseValue> void notifyResponse(final V response,
                                                                 final UseCase.UseCaseCallback<V> useCaseCallback) {
        // Posting to the main looper lets callbacks touch views. Each result waits behind messages
        // already queued there.
        new Handler(Looper.getMainLooper()).post(() -> useCaseCallback.onSuccess(response));
    }

    @Override
    public <V extends UseCase.ResponseValue> void onError(int code, String errMsg,
                                                          final UseCase.UseCaseCallback<V> useCaseCallback) {
        new Handler(Looper.getMainLooper()).post(() -> useCaseCallback.onError(code, errMsg));
    }
}
