/*
 * One method per kind of SMS verification code. Each takes the mobile number and reports the
 * backend's string data, or an error, through a StringCallback.
 */
package com.talrinex.data.common.sms;

import com.talrinex.data.DataSourceCallbacks;

public interface SmsDataSource {

    /** 注册验证码 */
    void smsRegister(String mobile, DataSourceCallbacks.StringCallback callback);

    /** 登录验证码 */
    void smsLogin(String mobile, DataSourceCallbacks.StringCallback callback);

    /** 绑定手机验证码 */
    void smsBindPhone(String mobile, DataSourceCallbacks.StringCallback callback);

    /** 修改密码验证码 */
    void smsModifyPassword(String mobile, DataSourceCallbacks.StringCallback callback);

    /** 验证当前手机验证码 */
    void smsCurrentMobile(String mobile, DataSourceCallbacks.StringCallback callback);
}
