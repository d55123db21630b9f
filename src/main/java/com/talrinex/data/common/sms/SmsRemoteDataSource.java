/*
 * Sends verification SMS through the backend API. All five public methods hand the mobile number
 * to sendMessage, so they make the same request and differ only in name. sendMessage enqueues the
 * call on Retrofit and maps each outcome onto the StringCallback. A lazily created singleton is
 * the only instance.
 */
package com.talrinex.data.common.sms;

import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.http.CommonCallback;
import com.talrinex.data.http.HttpMgr;
import com.talrinex.data.http.response.BaseResp;
import com.talrinex.data.http.response.StringResp;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 五种验证码都通过同一个发送短信接口
 */
public class SmsRemoteDataSource implements SmsDataSource {

    private static SmsRemoteDataSource INSTANCE;

    public static SmsDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SmsRemoteDataSource();
        }
        return INSTANCE;
    }

    // 不允许外部直接初始化
    private SmsRemoteDataSource() {}

    @Override
    public void smsRegister(String mobile, DataSourceCallbacks.StringCallback callback) {
        sendMessage(mobile, callback);
    }

    @Override
    public void smsLogin(String mobile, DataSourceCallbacks.StringCallback callback) {
        sendMessage(mobile, callback);
    }

    @Override
    public void smsBindPhone(String mobile, DataSourceCallbacks.StringCallback callback) {
        sendMessage(mobile, callback);
    }

    @Override
    public void smsModifyPassword(String mobile, DataSourceCallbacks.StringCallback callback) {
        sendMessage(mobile, callback);
    }

    @Override
    public void smsCurrentMobile(String mobile, DataSourceCallbacks.StringCallback callback) {
        sendMessage(mobile, callback);
    }

    private void sendMessage(String mobile, final DataSourceCallbacks.StringCallback callback) {
        HttpMgr.getApi().sendMessage(mobile).enqueue(new CommonCallback<StringResp>() {
            @Override public void onResponse(Call<StringResp> call, Response<StringResp> response) {
                // Must run first, because it fills the BaseResp that getBaseResp returns in the
                // no-body branch below.
                super.onResponse(call, response);

                StringResp stringResp = response.body();
                if (stringResp != null) {
                    // Code 200 sends the data to onOk. Any other code passes the backend's code
                    // and message to onError.
                    if (stringResp.isSuccess()) {
                        callback.onOk(stringResp.getData());
                    } else {
                        callback.onError(stringResp.getCode(), stringResp.getMessage());
                    }
                } else {
                    // No body, as with HTTP error statuses, means the error body's BaseResp
                    // supplies code and message. If that is missing too, -2 marks a reply that
                    // could not be read.
                    BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override public void onFailure(Call<StringResp> call, Throwable t) {
                super.onFailure(call, t);

                // -1 marks transport failures, such as no connection or a timeout, so callers can
                // tell them from backend codes.
                callback.onError(-1, "Network Failed");
            }
        });
    }
}
