/*
 * Use case that logs in through the common repository's login call, sending a prebuilt JSON
 * string. On success the LoginData is serialized and saved under PREFERENCE_LOGIN_DATA, then
 * wrapped in ResponseValue. Errors reach the callback with their code and message. LoginSmsTask
 * and LoginSocialTask call LoginRepository instead of CommonRepository but store to the same key.
 */
package com.talrinex.data.task;

import com.talrinex.common.prefrences.PreferencesRepository;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.common.CommonRepository;
import com.talrinex.data.http.data.LoginData;
import com.talrinex.data.schedul.UseCase;

public class LoginPhoneTask extends UseCase<LoginPhoneTask.RequestValues, LoginPhoneTask.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        CommonRepository.getInstance(CommonRemoteDataSource.getInstance())
                .login(requestValues.json, new DataSourceCallbacks.LoginDataCallback() {
                    @Override
                    public void onOk(LoginData loginData) {
                        // Saved before onSuccess. LoginSmsTask and LoginSocialTask write the same
                        // Each success overwrites the stored login, so the latest one wins.
                        String json = GsonUtils.fromObject(loginData);
                        PreferencesRepository.getDefaultInstance().setString("PREFERENCE_LOGIN_DATA", json);
                        getUseCaseCallback().onSuccess(new ResponseValue(loginData));
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        // On failure nothing is written, so any previously stored login JSON stays
                        // in place.
                        getUseCaseCallback().onError(code, errMsg);
                    }
                });

    }

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * The JSON text is passed through untouched; this class neither builds nor validates it.
         */
        private String json;

        public RequestValues(String json) {
            this.json = json;
        }
    }

    /**
     * Data returned to the callback.
     */
    public static class ResponseValue implements UseCase.ResponseValue {
        /**
         * The same LoginData instance that was serialized to preferences.
         */
        private LoginData data;

        public ResponseValue(LoginData data) {
            this.data = data;
        }

        public LoginData getData() {
            return data;
        }
    }
}
