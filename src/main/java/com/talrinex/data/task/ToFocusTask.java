/*
 * Sends a string-map request to CommonRepository.toFocus and reports only success or failure. On
 * success a new empty ResponseValue is passed to onSuccess; on failure the repository's code and
 * message go to onError unchanged.
 */
package com.talrinex.data.task;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.schedul.UseCase;

import java.util.Map;

public class ToFocusTask extends UseCase<ToFocusTask.RequestValues, ToFocusTask.ResponseValue> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        CommonRepository repository = CommonRepository.getInstance(CommonRemoteDataSource.getInstance());
        repository.toFocus(requestValues.map, new DataSourceCallbacks.Callback() {
            @Override
            public void onOk() {
                // Unlike the tasks that pass null, this passes an empty ResponseValue instance, so
                // a success handler receives a non-null argument even though it carries no data.
                getUseCaseCallback().onSuccess(new ResponseValue());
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
