/*
 * Use case that calls goodsList on the common repository with a parameter map and returns the list
 * of GoodsModel it receives. Success wraps the list in ResponseValue, and failure passes the code
 * and message straight to the caller's callback, with no caching.
 */
package com.talrinex.data.task;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.model.GoodsModel;
import com.talrinex.data.schedul.UseCase;

import java.util.List;
import java.util.Map;

public class GoodsListTask extends UseCase<GoodsListTask.RequestValues, GoodsListTask.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .goodsList(requestValues.map, new DataSourceCallbacks.GoodsListCallback() {
                    @Override
                    public void onOk(List<GoodsModel> goodsModels) {
                        // No copy or null check: an empty or null list reaches the callback as it
                        // is.
                        getUseCaseCallback().onSuccess(new ResponseValue(goodsModels));
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        getUseCaseCallback().onError(code, errMsg);
                    }
                });
    }


    public static class RequestValues implements UseCase.RequestValues {
        /**
         * Shared by reference with the caller and read directly by executeUseCase.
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

        /**
         * Holds the repository's list object itself.
         */
        private List<GoodsModel> data;

        public ResponseValue(List<GoodsModel> data) {
            this.data = data;
        }

        public List<GoodsModel> getData() {
            return data;
        }
    }
}
