/*
 * Use case that sends the authBind request to the common repository with a parameter map and
 * relays the answer. On success the returned DouyinModel is converted to JSON and stored under
 * PREFERENCE_DOUYIN_DATA before the caller's callback receives it. On error the code and message
 * pass through unchanged.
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

public class AuthTask extends UseCase<AuthTask.RequestValues, AuthTask.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        // getInstance is called with the remote data source on every run, and the result arrives
        // only through the callback below.
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .authBind(requestValues.map, new DataSourceCallbacks.AuthCallback() {
                    @Override
                    public void onOk(DouyinModel douyinModel) {
                        String json = GsonUtils.fromObject(douyinModel);
                        // BindCenterTask writes this same key, so the stored value is whatever the
                        // later successful call wrote.
                        PreferencesRepository.getDefaultInstance().setString("PREFERENCE_DOUYIN_DATA", json);
                        getUseCaseCallback().onSuccess(new ResponseValue(douyinModel));
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        getUseCaseCallback().onError(code, errMsg);
                    }
                });

    }

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * Package-private and stored as given, with no copy, so changes the caller makes to the
         * map before execution reach the request.
         */
        Map<String, String> map;

        public RequestValues(Map<String, String> map) {
            this.map = map;
        }
    }

    /**
     * Data returned to the callback.
     */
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
