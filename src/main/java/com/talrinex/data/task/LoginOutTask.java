/*
 * Use case that calls loginOut on the common repository, which takes no parameters, and reports
 * only success or failure.
 */
package com.talrinex.data.task;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.schedul.UseCase;

public class LoginOutTask extends UseCase<LoginOutTask.RequestValues, LoginOutTask.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance()).loginOut(new DataSourceCallbacks.Callback() {
            @Override
            public void onOk() {
                // An empty ResponseValue marks success; it carries no data.
                getUseCaseCallback().onSuccess(new ResponseValue());
            }

            @Override
            public void onError(int code, String errMsg) {
                // The code and message are forwarded unchanged.
                getUseCaseCallback().onError(code, errMsg);
            }
        });
    }


    /**
     * Empty because executeUseCase reads nothing from it.
     */
    public static class RequestValues implements UseCase.RequestValues {

    }

    /**
     * Data returned to the callback.
     */
    public static class ResponseValue implements UseCase.ResponseValue {

    }
}
