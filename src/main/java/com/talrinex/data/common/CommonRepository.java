/*
 * Presents the CommonDataSource operations through one repository object that passes each call
 * unchanged to the data source it was built with, so callers depend on the interface rather than
 * on the HTTP class. The data source is fixed when the repository is first built, and every result
 * arrives through the callback the caller passed in.
 */
package com.talrinex.data.common;

import com.talrinex.data.DataSourceCallbacks;

import java.util.Map;
import java.util.Objects;

public class CommonRepository implements CommonDataSource {
    private static CommonRepository INSTANCE;

    /**
     * Never null after construction, because the constructor applies requireNonNull, and final, so
     * the delegate can't be swapped later.
     */
    private final CommonDataSource mDataSource;

    private CommonRepository(CommonDataSource source) {
        mDataSource = Objects.requireNonNull(source);
    }

    /**
     * Only the first call's source is used; later calls return the existing repository and ignore
     * their argument. If the first source is null, requireNonNull throws NullPointerException
     * before INSTANCE is assigned, so a later call with a non-null source can still create it.
     */
    public static CommonRepository getInstance(CommonDataSource source) {
        if (INSTANCE == null) {
            INSTANCE = new CommonRepository(source);
        }
        return INSTANCE;
    }

    /**
     * Each override passes its arguments straight through, with no added checks, caching or
     * callback wrapping.
     */
    @Override
    public void login(String code, DataSourceCallbacks.LoginDataCallback callback) {
        mDataSource.login(code, callback);
    }

    @Override
    public void loginOut(DataSourceCallbacks.Callback callback) {
        mDataSource.loginOut(callback);
    }

    @Override
    public void authBind(Map<String, String> map, DataSourceCallbacks.AuthCallback callback) {
        mDataSource.authBind(map, callback);
    }

    @Override
    public void bindCenterUrl(Map<String, String> map, DataSourceCallbacks.AuthCallback callback) {
        mDataSource.bindCenterUrl(map, callback);
    }

    @Override
    public void dyMemberList(Map<String, String> map, DataSourceCallbacks.DyMemberListCallback callback) {
        mDataSource.dyMemberList(map, callback);
    }

    @Override
    public void selectDyMember(Map<String, String> map, DataSourceCallbacks.AuthCallback callback) {
        mDataSource.selectDyMember(map, callback);
    }

    @Override
    public void goodsList(Map<String, String> map, DataSourceCallbacks.GoodsListCallback callback) {
        mDataSource.goodsList(map, callback);
    }

    @Override
    public void goldInfo(Map<String, String> map, DataSourceCallbacks.GoldInfoListCallback callback) {
        mDataSource.goldInfo(map, callback);
    }

    @Override
    public void moneyDetail(Map<String, String> map, DataSourceCallbacks.MoneyDetailCallback callback) {
        mDataSource.moneyDetail(map, callback);
    }

    @Override
    public void fansCarList(Map<String, String> map, DataSourceCallbacks.FansCarListCallback callback) {
        mDataSource.fansCarList(map, callback);
    }

    @Override
    public void putFansCar(Map<String, String> map, DataSourceCallbacks.Callback callback) {
        mDataSource.putFansCar(map, callback);
    }

    @Override
    public void fansCarPeopleList(Map<String, String> map, DataSourceCallbacks.CarPeopleListCallback callback) {
        mDataSource.fansCarPeopleList(map, callback);
    }

    @Override
    public void toFocus(Map<String, String> map, DataSourceCallbacks.Callback callback) {
        mDataSource.toFocus(map, callback);
    }

    @Override
    public void myFansCarList(Map<String, String> map, DataSourceCallbacks.MyFansCarListCallback callback) {
        mDataSource.myFansCarList(map, callback);
    }
}
