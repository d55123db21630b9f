/*
 * Builds and holds the single Retrofit Api used for requests. It uses an OkHttp client with
 * logging, an authorization interceptor fed from saved login data, 50-second timeouts and a Gson
 * converter on Config.sApiUrl. getApi is the public entry and creates everything on first use.
 */
package com.talrinex.data.http;

import android.text.TextUtils;

import com.aidoumi.icer.http.CommonParamsInterceptor;
import com.aidoumi.icer.http.LogInterceptor;
import com.talrinex.common.Config;
import com.talrinex.common.prefrences.PreferencesRepository;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.http.data.LoginData;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpMgr {

    private static HttpMgr INSTANCE;

    private Api mApi;
    private Retrofit mRetrofit;
    private OkHttpClient mOkHttpClient;

    private HttpMgr() throws Exception {
        // TextUtils.isEmpty covers both null and "", so either one aborts construction before any
        // client is built.
        if (TextUtils.isEmpty(Config.sApiUrl)) {
            throw new Exception("Base url is null!");
        }

        mOkHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new LogInterceptor())
                // 从保存的登录数据中取出授权信息
                .addInterceptor(new CommonParamsInterceptor() {
                    @Override
                    public String getAuthorization() {
                        // The login data is read afresh each time the interceptor asks, so a newly
                        // saved login needs no rebuilt client. An empty stored string leaves data
                        // null, which is still passed on.
                        final String PREF_LOGIN_DATA = "PREFERENCE_LOGIN_DATA";
                        String str = PreferencesRepository.getDefaultInstance().getString(PREF_LOGIN_DATA, "");
                        LoginData data = null;
                        if (!"".equals(str)) {
                            data = GsonUtils.toObject(str, LoginData.class);
                        }
                        return LoginData.getAuthorization(data);
                    }
                })
                .connectTimeout(50, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS).build();

        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(Config.sApiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        mApi = mRetrofit.create(Api.class);
    }

    /**
     * If construction throws, INSTANCE stays null and the next call tries again. Once the instance
     * is built, its base URL stays fixed.
     */
    private static HttpMgr getInstance() {
        if (INSTANCE == null) {
            try {
                INSTANCE = new HttpMgr();
            } catch (Exception e) {
                e.printStackTrace();
                INSTANCE = null;
            }
        }
        return INSTANCE;
    }

    public static Api getApi() {
        // A failed construction surfaces here as a NullPointerException with this message.
        return Objects.requireNonNull(getInstance(), "Base url is null or invalid!").mApi;
    }
}
