/*
 * Use case that sends the bindCenterUrl request through the common repository with a map of
 * parameters. A successful result is serialized with GsonUtils and saved under
 * PREFERENCE_DOUYIN_DATA, and only then passed to onSuccess. Errors are forwarded with their code
 * and message unchanged.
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

public class BindCenterTask extends UseCase<BindCenterTask.RequestValues, BindCenterTask.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .bindCenterUrl(requestValues.map, new DataSourceCallbacks.AuthCallback() {
                    @Override
                    public void onOk(DouyinModel douyinModel) {
                        String json = GsonUtils.fromObject(douyinModel);
                        // Same key as AuthTask, so a later success from either task overwrites
                        // what the other stored.
                        PreferencesRepository.getDefaultInstance().setString("PREFERENCE_DOUYIN_DATA", json);
                        // setString is called before onSuccess, so code in the callback runs after
                        // the save was requested.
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
         * The map is kept by reference and read directly by executeUseCase.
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
