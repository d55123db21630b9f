/*
 * Use case that calls dyMemberList on the common repository with a parameter map and hands the
 * resulting list of DouyinModel to the caller. Unlike AuthTask, it writes nothing to preferences;
 * the response is only wrapped.
 */
package com.talrinex.data.task;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.model.DouyinModel;
import com.talrinex.data.schedul.UseCase;

import java.util.List;
import java.util.Map;

public class DyMemberListTask extends UseCase<DyMemberListTask.RequestValues, DyMemberListTask.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .dyMemberList(requestValues.map, new DataSourceCallbacks.DyMemberListCallback() {
                    @Override
                    public void onOk(List<DouyinModel> list) {
                        // The list is wrapped as received, so ResponseValue.getData returns that
                        // same list object. An empty or null list is passed on unchanged.
                        getUseCaseCallback().onSuccess(new ResponseValue(list));
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        // Failure keeps the repository's code and message.
                        getUseCaseCallback().onError(code, errMsg);
                    }
                });

    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Kept by reference and read directly in executeUseCase.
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

        private List<DouyinModel> data;

        public ResponseValue(List<DouyinModel> data) {
            this.data = data;
        }

        public List<DouyinModel> getData() {
            return data;
        }
    }
}
