/*
 * Queries a DouyinModel through CommonRepository.selectDyMember, caches it, and returns it. On
 * success the model is serialized to JSON and written to the default preferences before the caller
 * is notified. On error nothing is written, so any earlier cached value remains.
 */
package com.talrinex.data.task;

import com.talrinex.common.prefrences.PreferencesRepository;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.model.DouyinModel;
import com.talrinex.data.schedul.UseCase;

import java.util.Map;

public class SelectDYTask extends UseCase<SelectDYTask.RequestValues, SelectDYTask.ResponseValue> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        CommonRepository repository = CommonRepository.getInstance(CommonRemoteDataSource.getInstance());
        repository.selectDyMember(requestValues.map, new DataSourceCallbacks.AuthCallback() {
            @Override
            public void onOk(DouyinModel data) {
                // Storing comes before onSuccess, so code that reads the preference from inside
                // the success handler already sees the new JSON rather than the previous value.
                String jsonDYData= GsonUtils.fromObject(data);
                // The JSON string replaces whatever was stored under this key before; later reads
                // can rebuild the model without another request.
                PreferencesRepository.getDefaultInstance().setString("PREFERENCE_DOUYIN_DATA",jsonDYData);
                getUseCaseCallback().onSuccess(new ResponseValue(data));
            }

            // The error path leaves the stored preference untouched.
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

        private DouyinModel data;

        public ResponseValue(DouyinModel data) {
            this.data = data;
        }

        public DouyinModel getData() {
            return data;
        }

    }
}
