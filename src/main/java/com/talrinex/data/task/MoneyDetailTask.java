/*
 * Fetches a money detail record through the common repository and hands it to the use-case
 * callback. A caller wraps a string map in RequestValues, executeUseCase passes that map to
 * CommonRepository.moneyDetail, and the repository's callback either wraps the MoneyDetailModel in
 * a ResponseValue for onSuccess or forwards the error code and message to onError.
 */
package com.talrinex.data.task;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.model.MoneyDetailModel;
import com.talrinex.data.schedul.UseCase;

import java.util.Map;

public class MoneyDetailTask extends UseCase<MoneyDetailTask.RequestValues, MoneyDetailTask.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        CommonRepository repository = CommonRepository.getInstance(CommonRemoteDataSource.getInstance());
        // The anonymous callback has no logic of its own: success and failure are passed straight
        // through to whichever use-case callback is registered.
        repository.moneyDetail(requestValues.map, new DataSourceCallbacks.MoneyDetailCallback() {
            @Override
            public void onOk(MoneyDetailModel model) {
                getUseCaseCallback().onSuccess(new ResponseValue(model));
            }

            @Override
            public void onError(int errorCode, String msg) {
                getUseCaseCallback().onError(errorCode, msg);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * Package-private so executeUseCase can read it directly; the same map object goes to the
         * repository.
         */
        Map<String,String> map;

        public RequestValues(Map<String, String> map) {
            this.map = map;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private MoneyDetailModel data;

        public ResponseValue(MoneyDetailModel data) {
            this.data = data;
        }

        public MoneyDetailModel getData() {
            return data;
        }

    }
}
