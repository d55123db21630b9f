/*
 * Starts use cases. execute wraps the caller's callback, so that results reported from the worker
 * thread go to the scheduler for delivery. One lazily created handler with a thread-pool scheduler
 * serves the whole app.
 */
package com.talrinex.data.schedul;

/**
 * 运行用例：executeUseCase 在 UseCaseScheduler 的后台线程执行，结果回到主线程
 */
public class UseCaseHandler {

    private static UseCaseHandler INSTANCE;

    private final UseCaseScheduler mUseCaseScheduler;

    private UseCaseHandler(UseCaseScheduler useCaseScheduler) {
        mUseCaseScheduler = useCaseScheduler;
    }

    public static UseCaseHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UseCaseHandler(new UseCaseThreadPoolScheduler());
        }
        return INSTANCE;
    }

    public <T extends UseCase.RequestValues, R extends UseCase.ResponseValue> void execute(
            final UseCase<T, R> useCase, T values, final UseCase.UseCaseCallback<R> callback) {
        // Values and callback must be in place before the task is queued, since run reads them on
        // the worker thread.
        useCase.setRequestValues(values);
        useCase.setUseCaseCallback(new UseCase.UseCaseCallback<R>() {
            @Override
            public void onSuccess(R response) {
                mUseCaseScheduler.notifyResponse(response, callback);
            }

            @Override
            public void onError(int code, String errMsg) {
                mUseCaseScheduler.onError(code, errMsg, callback);
            }
        });
        // Returns at once. The use case runs later on a pool thread.
        mUseCaseScheduler.execute(useCase::run);
    }
}
