/*
 * Singleton that implements LoginDataSource by passing each call and its callback straight to the
 * data source given at creation, adding no logic of its own.
 */
package com.talrinex.data.common.login;

import com.talrinex.data.DataSourceCallbacks;

import java.util.Objects;

/**
 * Forwards all login calls to the wrapped data source.
 */
public class LoginRepository implements LoginDataSource {

    private static LoginRepository INSTANCE;

    private final LoginDataSource mDataSource;

    /**
     * Only the first call's argument is used, and later calls return that same instance whatever
     * source they pass.
     */
    public static LoginRepository getInstance(LoginDataSource dataSource) {
        if (INSTANCE == null) {
            INSTANCE = new LoginRepository(dataSource);
        }
        return INSTANCE;
    }

    private LoginRepository(LoginDataSource loginDataSource) {
        // requireNonNull makes a null source fail here with NullPointerException, not at the first
        // login call.
        mDataSource = Objects.requireNonNull(loginDataSource);
    }

    @Override public void loginPhone(String phone, String pwd, DataSourceCallbacks.LoginDataCallback callback) {
        mDataSource.loginPhone(phone, pwd, callback);
    }

    @Override
    public void loginSms(String phone, String code, DataSourceCallbacks.LoginDataCallback callback) {
        mDataSource.loginSms(phone, code, callback);
    }

    @Override
    public void loginSocial(int sign, String openId, String unionId,
                            DataSourceCallbacks.LoginDataCallback callback) {
        mDataSource.loginSocial(sign, openId, unionId, callback);
    }

    @Override public void logout(DataSourceCallbacks.Callback callback) {
        mDataSource.logout(callback);
    }
}
