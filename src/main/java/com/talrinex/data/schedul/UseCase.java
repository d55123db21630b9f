/*
 * Base for one background operation. UseCaseHandler stores request values and a callback on the
 * instance, then runs it on a worker thread. There executeUseCase does the work and reports
 * through getUseCaseCallback. The setters and run are package-private, so only this package can
 * start a use case.
 */
package com.talrinex.data.schedul;

/**
 * 用例：UseCaseHandler 设置请求参数和回调后，在后台线程运行 executeUseCase
 */
public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> {

    /**
     * Set before run and read on the worker thread.
     */
    private Q mRequestValues;

    private UseCaseCallback<P> mUseCaseCallback;

    void setRequestValues(Q requestValues) {
        mRequestValues = requestValues;
    }

    void setUseCaseCallback(UseCaseCallback<P> useCaseCallback) {
        mUseCaseCallback = useCaseCallback;
    }

    public UseCaseCallback<P> getUseCaseCallback() {
        return mUseCaseCallback;
    }

    void run() {
        executeUseCase(mRequestValues);
    }

    protected abstract void executeUseCase(Q requestValues);

    /**
     * 请求参数
     */
    public interface RequestValues {
    }

    /**
     * 返回数据
     */
    public interface ResponseValue {
    }

    public interface UseCaseCallback<R> {
        void onSuccess(R response);

        void onError(int code, String errMsg);
    }
}
