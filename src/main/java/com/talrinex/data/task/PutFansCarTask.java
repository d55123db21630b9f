/*
 * Sends a write request built from a string map to CommonRepository.putFansCar and reports only
 * whether it worked. No data comes back on success, so the empty ResponseValue type is declared
 * but never built here.
 */
package com.talrinex.data.task;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.schedul.UseCase;

import java.util.Map;

public class PutFansCarTask extends UseCase<PutFansCarTask.RequestValues, PutFansCarTask.ResponseValue> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        CommonRepository repository = CommonRepository.getInstance(CommonRemoteDataSource.getInstance());
        repository.putFansCar(requestValues.map, new DataSourceCallbacks.Callback() {
            @Override
            public void onOk() {
                // Success delivers null rather than a ResponseValue instance, so a success handler
                // for this task must not dereference its argument.
                getUseCaseCallback().onSuccess(null);
            }

            @Override
            public void onError(int errorCode, String msg) {
                getUseCaseCallback().onError(errorCode, msg);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {
        Map<String, String> map;

        public RequestValues(Map<String, String> map) {
            this.map = map;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {


    }
}
