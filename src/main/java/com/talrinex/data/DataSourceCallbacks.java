/*
 * Declares the callback shapes that data sources report through. Each adds an onOk carrying one
 * request's result, from nothing up to a page of items, and shares onError from ErrorCallback.
 * Error codes mix backend codes with local ones: SmsRemoteDataSource passes -1 for network
 * failures and -2 when no reply could be read.
 */
package com.talrinex.data;

import com.talrinex.data.http.data.LoginData;
import com.talrinex.data.http.data.PageData;
import com.talrinex.data.model.CarListModel;
import com.talrinex.data.model.CarPeopleListModel;
import com.talrinex.data.model.DouyinModel;
import com.talrinex.data.model.GoldInfoModel;
import com.talrinex.data.model.GoodsModel;
import com.talrinex.data.model.MoneyDetailModel;

import java.util.List;

/**
 * 数据源回调：成功时 onOk，失败时 onError(错误码, 错误信息)
 */
public interface DataSourceCallbacks {

    /**
     * Base for every callback here, so error-handling code can accept any of them.
     */
    interface ErrorCallback {
        void onError(int code, String msg);
    }

    /**
     * For requests whose success carries no data.
     */
    interface Callback extends ErrorCallback {
        void onOk();
    }

    interface LoginDataCallback extends ErrorCallback {
        void onOk(LoginData loginData);
    }

    interface AuthCallback extends ErrorCallback {
        void onOk(DouyinModel douyinModel);
    }

    interface DyMemberListCallback extends ErrorCallback {
        void onOk(List<DouyinModel> list);
    }

    interface GoodsListCallback extends ErrorCallback {
        void onOk(List<GoodsModel> list);
    }

    interface GoldInfoListCallback extends ErrorCallback {
        void onOk(PageData<GoldInfoModel> data);
    }

    interface MoneyDetailCallback extends ErrorCallback {
        void onOk(MoneyDetailModel model);
    }

    interface FansCarListCallback extends ErrorCallback {
        void onOk(PageData<CarListModel> data);
    }

    interface CarPeopleListCallback extends ErrorCallback {
        void onOk(CarPeopleListModel model);
    }

    interface MyFansCarListCallback extends ErrorCallback {
        void onOk(PageData<CarListModel> data);
    }

    /**
     * onOk gets the data field of a StringResp, which may be null if the backend sent none.
     */
    interface StringCallback extends ErrorCallback {
        void onOk(String data);
    }
}
