/*
 * Loads one page of car list entries through the common repository. The request map is passed
 * unchanged to CommonRepository.myFansCarList, and the paged result comes back as a PageData of
 * CarListModel inside a ResponseValue. Repository errors are forwarded to onError with their
 * original code and message.
 */
package com.talrinex.data.task;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.http.data.PageData;
import com.talrinex.data.model.CarListModel;
import com.talrinex.data.schedul.UseCase;

import java.util.Map;

public class MyFansCarListTask extends UseCase<MyFansCarListTask.RequestValues, MyFansCarListTask.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        CommonRepository repository = CommonRepository.getInstance(CommonRemoteDataSource.getInstance());
        // Whatever paging fields the map carries reach the repository as they are; this task
        // neither adds nor checks page numbers.
        repository.myFansCarList(requestValues.map, new DataSourceCallbacks.MyFansCarListCallback() {
            @Override
            public void onOk(PageData<CarListModel> data) {
                getUseCaseCallback().onSuccess(new ResponseValue(data));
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

        /**
         * Holds the whole PageData wrapper rather than just its items, so callers can read its
         * paging information as well as the list.
         */
        private PageData<CarListModel> data;

        public ResponseValue(PageData<CarListModel> data) {
            this.data = data;
        }

        public PageData<CarListModel> getData() {
            return data;
        }

    }
}
