/*
 * Use case that calls goldInfo on the common repository with a parameter map and returns a
 * PageData of GoldInfoModel. Results and errors are relayed to the caller's callback without
 * transformation or storage.
 */
package com.talrinex.data.task;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.http.data.PageData;
import com.talrinex.data.model.GoldInfoModel;
import com.talrinex.data.schedul.UseCase;

import java.util.Map;

public class GoldInfoListTask extends UseCase<GoldInfoListTask.RequestValues, GoldInfoListTask.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .goldInfo(requestValues.map, new DataSourceCallbacks.GoldInfoListCallback() {
            @Override
            public void onOk(PageData<GoldInfoModel> data) {
                // Wraps the page object itself, so getData returns the exact instance the
                // repository passed in.
                getUseCaseCallback().onSuccess(new ResponseValue(data));
            }

            @Override
            public void onError(int code, String errMsg) {
                // No retry or error mapping; the code and message are forwarded as they came.
                getUseCaseCallback().onError(code, errMsg);
            }
        });

    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Package-private and kept by reference, so the map is shared with the caller.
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

        private PageData<GoldInfoModel> data;

        public ResponseValue(PageData<GoldInfoModel> data) {
            this.data = data;
        }

        public PageData<GoldInfoModel> getData() {
            return data;
        }
    }
}
