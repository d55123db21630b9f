/*
 * Use case that logs in with a mobile number and SMS code through LoginRepository. A successful
 * LoginData is serialized with GsonUtils and saved under PREFERENCE_LOGIN_DATA before onSuccess is
 * called, so callback code runs after the save was requested. An error forwards its code and
 * message and leaves the stored value alone.
 */
package com.talrinex.data.task;

import com.talrinex.common.prefrences.PreferencesRepository;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.login.LoginRemoteDataSource;
import com.talrinex.data.common.login.LoginRepository;
import com.talrinex.data.http.data.LoginData;
import com.talrinex.data.schedul.UseCase;

public class LoginSmsTask extends UseCase<LoginSmsTask.RequestValues, LoginSmsTask.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        // The mobile number and code are passed as given; no format or emptiness check happens
        // here.
        LoginRepository.getInstance(LoginRemoteDataSource.getInstance()).loginSms(
                requestValues.mobile,
                requestValues.smsCode,
                new DataSourceCallbacks.LoginDataCallback() {
                    @Override
                    public void onOk(LoginData loginData) {
                        String json = GsonUtils.fromObject(loginData);
                        // Shares PREFERENCE_LOGIN_DATA with LoginPhoneTask and LoginSocialTask, so
                        // the newest successful login of any kind replaces the stored JSON.
                        PreferencesRepository.getDefaultInstance().setString("PREFERENCE_LOGIN_DATA", json);
                        getUseCaseCallback().onSuccess(new ResponseValue(loginData));
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        getUseCaseCallback().onError(code, errMsg);
                    }
                });

    }

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * Private, yet executeUseCase can read it because the nested class belongs to the task.
         */
        private String mobile;
        private String smsCode;

        public RequestValues(String mobile, String smsCode) {
            this.mobile = mobile;
            this.smsCode = smsCode;
        }
    }

    /**
     * Data returned to the callback.
     */
    public static class ResponseValue implements UseCase.ResponseValue {
        private LoginData data;

        public ResponseValue(LoginData data) {
            this.data = data;
        }

        public LoginData getData() {
            return data;
        }
    }
}
