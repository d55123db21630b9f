/*
 * Requests an SMS for one of five purposes and returns the string the repository gives back.
 * Callers build RequestValues only through the static factories, each of which fixes a type
 * constant. executeUseCase shares one StringCallback across all branches and switches on that type
 * to pick the matching SmsRepository method, always passing the same mobile number. Success wraps
 * the returned string in a ResponseValue; failures forward the code and message unchanged.
 */
package com.talrinex.data.task;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.sms.SmsRemoteDataSource;
import com.talrinex.data.common.sms.SmsRepository;
import com.talrinex.data.schedul.UseCase;

public class SmsTask extends UseCase<SmsTask.RequestValues, SmsTask.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        // One callback object serves every branch below, so success and error handling is
        // identical whichever SMS type was requested.
        DataSourceCallbacks.StringCallback stringCallback = new DataSourceCallbacks.StringCallback() {
            @Override
            public void onOk(String data) {
                getUseCaseCallback().onSuccess(new ResponseValue(data));
            }

            @Override
            public void onError(int errorCode, String msg) {
                getUseCaseCallback().onError(errorCode, msg);
            }
        };

        // There is no default branch; this is complete only because the private constructor limits
        // type to the five constants set by the factories, so adding a new type requires a new
        // case here too.
        switch (requestValues.type) {
            case RequestValues.TYPE_REGISTER:
                SmsRepository.getInstance(SmsRemoteDataSource.getInstance())
                        .smsRegister(requestValues.mobile, stringCallback);
                break;
            case RequestValues.TYPE_LOGIN:
                SmsRepository.getInstance(SmsRemoteDataSource.getInstance())
                        .smsLogin(requestValues.mobile, stringCallback);
                break;
            case RequestValues.TYPE_BIND_PHONE:
                SmsRepository.getInstance(SmsRemoteDataSource.getInstance())
                        .smsBindPhone(requestValues.mobile, stringCallback);
                break;
            case RequestValues.TYPE_MODIFY_PASSWORD:
                SmsRepository.getInstance(SmsRemoteDataSource.getInstance())
                        .smsModifyPassword(requestValues.mobile, stringCallback);
                break;

            case RequestValues.TYPE_CURRENT_MOBILE:
                SmsRepository.getInstance(SmsRemoteDataSource.getInstance())
                        .smsCurrentMobile(requestValues.mobile, stringCallback);
                break;
        }
    }

    /**
     * The type constants and fields are private, so the factory methods are the only way to choose
     * which repository call is made.
     */
    public static class RequestValues implements UseCase.RequestValues {

        private static final int TYPE_REGISTER = 0;
        private static final int TYPE_LOGIN = 1;
        private static final int TYPE_BIND_PHONE = 2;
        private static final int TYPE_MODIFY_PASSWORD = 3;
        private static final int TYPE_CURRENT_MOBILE = 4;

        private int type;
        private String mobile;

        /**
         * Private, so no caller can pass a type value outside the five constants.
         */
        private RequestValues(int type, String mobile) {
            this.type = type;
            this.mobile = mobile;
        }

        public static RequestValues smsRegister(String mobile) {
            return new RequestValues(TYPE_REGISTER, mobile);
        }

        public static RequestValues smsLogin(String mobile) {
            return new RequestValues(TYPE_LOGIN, mobile);
        }

        public static RequestValues smsBindPhone(String mobile) {
            return new RequestValues(TYPE_BIND_PHONE, mobile);
        }

        public static RequestValues smsModifyPassword(String mobile) {
            return new RequestValues(TYPE_MODIFY_PASSWORD, mobile);
        }

        public static RequestValues smsCurrentMobile(String mobile) {
            return new RequestValues(TYPE_CURRENT_MOBILE, mobile);
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        /**
         * Holds the string returned by whichever repository method ran, unmodified.
         */
        private String code;

        public ResponseValue(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

    }
}
