/*
 * Performs login and logout against the remote server. Phone-password login and logout are handed
 * to CommonRemoteDataSource, while SMS and social login call HttpMgr.getApi() directly. The direct
 * calls use enqueue, so the callback fires later, either as onOk with the response data or as
 * onError with a server code or the local codes -1 and -2.
 */
package com.talrinex.data.common.login;

import android.text.TextUtils;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.common.CommonRemoteDataSource;
import com.talrinex.data.http.CommonCallback;
import com.talrinex.data.http.HttpMgr;
import com.talrinex.data.http.response.BaseResp;
import com.talrinex.data.http.response.LoginResp;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class LoginRemoteDataSource implements LoginDataSource {

    private static LoginRemoteDataSource INSTANCE;

    public static LoginDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LoginRemoteDataSource();
        }
        return INSTANCE;
    }

    // 不允许外部直接初始化
    private LoginRemoteDataSource() {}

    /**
     * The map is converted with GsonUtils.fromObject and passed with the unchanged callback to
     * CommonRemoteDataSource.login, so result reporting happens there.
     */
    @Override
    public void loginPhone(String userName, String password, final DataSourceCallbacks.LoginDataCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", userName);
        params.put("password", password);
        CommonRemoteDataSource.getInstance().login(GsonUtils.fromObject(params), callback);
    }

    @Override
    public void loginSms(String phone, String code, final DataSourceCallbacks.LoginDataCallback callback) {
        HttpMgr.getApi().loginSms(phone, code).enqueue(new CommonCallback<LoginResp>() {
            @Override public void onResponse(Call<LoginResp> call, Response<LoginResp> response) {
                super.onResponse(call, response);

                // Retrofit gives a null body for a non-2xx status, so only a non-null body is
                // checked with isSuccess.
                LoginResp loginResp = response.body();
                if (loginResp != null) {
                    // A parsed body can still carry a server-side failure, and its code and
                    // message are passed on unchanged.
                    if (loginResp.isSuccess()) {
                        callback.onOk(loginResp.getData());
                    } else {
                        callback.onError(loginResp.getCode(), loginResp.getMessage());
                    }
                } else {
                    // Without a body, the BaseResp from the CommonCallback base class supplies the
                    // error, and -2 is reported only when that is null too.
                    BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override public void onFailure(Call<LoginResp> call, Throwable t) {
                super.onFailure(call, t);

                // Transport failures such as a timeout always report -1, whatever the Throwable
                // is.
                callback.onError(-1, "Network Failed");
            }
        });
    }

    @Override
    public void loginSocial(int sign, String openId, String unionId, final DataSourceCallbacks.LoginDataCallback callback) {
        // Object values are needed because sign is an int, and @QueryMap sends every entry as a
        // URL query parameter on the POST.
        Map<String, Object> params = new HashMap<>();
        params.put("sign", sign);
        // TextUtils.isEmpty treats null and "" alike, so a missing id is omitted. Otherwise openId
        // is sent as access_token and unionId as code.
        if (!TextUtils.isEmpty(openId)) {
            params.put("access_token", openId);
        }
        if (!TextUtils.isEmpty(unionId)) {
            params.put("code", unionId);
        }

        // Response handling mirrors loginSms: body success, body failure, base-class BaseResp,
        // then -2, and -1 on transport failure.
        HttpMgr.getApi().loginSocial(params).enqueue(new CommonCallback<LoginResp>() {
            @Override public void onResponse(Call<LoginResp> call, Response<LoginResp> response) {
                super.onResponse(call, response);

                LoginResp loginResp = response.body();
                if (loginResp != null) {
                    if (loginResp.isSuccess()) {
                        callback.onOk(loginResp.getData());
                    } else {
                        callback.onError(loginResp.getCode(), loginResp.getMessage());
                    }
                } else {
                    BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override public void onFailure(Call<LoginResp> call, Throwable t) {
                super.onFailure(call, t);

                callback.onError(-1, "Network Failed");
            }
        });
    }

    @Override
    public void logout(final DataSourceCallbacks.Callback callback) {
        CommonRemoteDataSource.getInstance().loginOut(callback);
    }
}
