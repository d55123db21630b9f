/*
 * Contract for the login operations: each sign-in method reports its outcome through a
 * LoginDataCallback, while logout uses the plainer Callback.
 */
package com.talrinex.data.common.login;

import com.talrinex.data.DataSourceCallbacks;

public interface LoginDataSource {

    /** 使用手机号码+密码登录 */
    void loginPhone(String phone, String pwd, DataSourceCallbacks.LoginDataCallback callback);

    /** 获取验证码进行登录 */
    void loginSms(String phone, String code, DataSourceCallbacks.LoginDataCallback callback);

    /** 使用第三方账号登录 */
    void loginSocial(int sign, String openId, String unionId,
                     DataSourceCallbacks.LoginDataCallback callback);

    /** 退出登录 */
    void logout(DataSourceCallbacks.Callback callback);
}
