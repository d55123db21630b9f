/*
 * Use case that logs in through LoginRepository.loginSocial with an int type, an access token and
 * a code string. On success the LoginData is turned into JSON, stored in PREFERENCE_LOGIN_DATA,
 * and then returned in ResponseValue. On error the code and message pass through, and the stored
 * data is left as it was.
 */
package com.talrinex.data.task;

import com.talrinex.common.prefrences.PreferencesRepository;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.login.LoginRemoteDataSource;
import com.talrinex.data.common.login.LoginRepository;
import com.talrinex.data.http.data.LoginData;
import com.talrinex.data.schedul.UseCase;

public class LoginSocialTask extends UseCase<LoginSocialTask.RequestValues, LoginSocialTask.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        // All three values go to the repository unchanged; this task does not check which type
        // values are accepted.
        LoginRepository.getInstance(LoginRemoteDataSource.getInstance()).loginSocial(
                requestValues.type,
                requestValues.access_token,
                requestValues.code,
                new DataSourceCallbacks.LoginDataCallback() {
                    @Override
                    public void onOk(LoginData loginData) {
                        String json = GsonUtils.fromObject(loginData);
                        // Same preference key as the phone and SMS logins, so this write replaces
                        // whatever login JSON was there.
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
         * The only constructor sets all three fields, so none is left at its default.
         */
        private int type;
        private String access_token;
        private String code;

        public RequestValues(int type, String access_token, String code) {
            this.type = type;
            this.access_token = access_token;
            this.code = code;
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
