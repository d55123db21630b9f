/*
 * Declares the contract for the account and list requests: each method takes its inputs (a login
 * code, or a string-to-string parameter map) and returns nothing. It reports its outcome later
 * through a DataSourceCallbacks callback, and the callback's type fixes the shape of the success
 * payload. CommonRemoteDataSource implements it over HTTP, and CommonRepository forwards to any
 * implementation.
 */
package com.talrinex.data.common;

import com.talrinex.data.DataSourceCallbacks;

import java.util.Map;

public interface CommonDataSource {
    void login(String code, DataSourceCallbacks.LoginDataCallback callback);
    /**
     * Takes no request inputs, and its plain Callback reports success without data.
     */
    void loginOut(DataSourceCallbacks.Callback callback);
    void authBind(Map<String, String> map, DataSourceCallbacks.AuthCallback callback);
    void bindCenterUrl(Map<String, String> map, DataSourceCallbacks.AuthCallback callback);
    void dyMemberList(Map<String, String> map, DataSourceCallbacks.DyMemberListCallback callback);
    void selectDyMember(Map<String, String> map, DataSourceCallbacks.AuthCallback callback);

    void goodsList(Map<String, String> map, DataSourceCallbacks.GoodsListCallback callback);

    void goldInfo(Map<String, String> map, DataSourceCallbacks.GoldInfoListCallback callback);

    void moneyDetail(Map<String, String> map, DataSourceCallbacks.MoneyDetailCallback callback);
    void fansCarList(Map<String, String> map, DataSourceCallbacks.FansCarListCallback callback);
    void putFansCar(Map<String, String> map, DataSourceCallbacks.Callback callback);

    void fansCarPeopleList(Map<String, String> map, DataSourceCallbacks.CarPeopleListCallback callback);
    void toFocus(Map<String, String> map, DataSourceCallbacks.Callback callback);

    void myFansCarList(Map<String, String> map, DataSourceCallbacks.MyFansCarListCallback callback);
}
