/*
 * Use case that asks the common repository for fansCarPeopleList with a parameter map and wraps
 * the CarPeopleListModel it returns. Nothing is stored or transformed: success and error are each
 * relayed to the caller's callback as received.
 */
package com.talrinex.data.task;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.model.CarPeopleListModel;
import com.talrinex.data.schedul.UseCase;

import java.util.Map;

public class CarPeopleListTask extends UseCase<CarPeopleListTask.RequestValues, CarPeopleListTask.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .fansCarPeopleList(requestValues.map, new DataSourceCallbacks.CarPeopleListCallback() {
            @Override
            public void onOk(CarPeopleListModel carPeopleListModel) {
                // The model object itself is passed on, not a copy, so the callback receives
                // exactly what the repository produced.
                getUseCaseCallback().onSuccess(new ResponseValue(carPeopleListModel));
            }

            @Override
            public void onError(int code, String errMsg) {
                // Code and message pass through as received, with no retry or mapping.
                getUseCaseCallback().onError(code, errMsg);
            }
        });

    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Package-private so executeUseCase can read it, and kept by reference without a copy.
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

        private CarPeopleListModel data;

        public ResponseValue(CarPeopleListModel data) {
            this.data = data;
        }

        public CarPeopleListModel getData() {
            return data;
        }
    }
}
