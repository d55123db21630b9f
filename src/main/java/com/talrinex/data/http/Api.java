/*
 * Retrofit interface describing the server endpoints. HttpMgr turns it into an implementation
 * bound to Config.sApiUrl, so each relative path here is resolved against that base URL. The
 * login, SMS and logout calls return typed response objects decoded by the Gson converter. The
 * gold, mall, fans and dy endpoints return Call<String>, so parsing is left to the caller.
 */
package com.talrinex.data.http;

import com.talrinex.data.http.response.BaseResp;
import com.talrinex.data.http.response.LoginResp;
import com.talrinex.data.http.response.StringResp;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each method returns an unstarted Call, which callers run with enqueue or execute, and a Call can
 * be run only once.
 */
public interface Api {

    /*
     * 登录
     */
    @POST("api/auth/v1/account/login") Call<LoginResp> loginByCode(@Body RequestBody body);

    /*
     * 短信登录
     */
    @GET("applogininfo/messagelogin?") Call<LoginResp> loginSms(
            @Query("phonenumber") String phonenum, @Query("code") String code);

    /*
     * 第三方登录
     */
    @POST("applogininfo/login") Call<LoginResp> loginSocial(@QueryMap Map<String, Object> params);

    /*
     * 发送短信
     */
    @GET("applogininfo/sendmessage/")
    Call<StringResp> sendMessage(@Query("phonenumber") String phonenum);

    /*
     * 注销
     */
    @POST("api/auth/v1/account/login-out") Call<BaseResp> loginOut();

    @POST("gold/goldInfo") Call<String> goldInfo(@QueryMap Map<String, String> params);

    @POST("gold/goldLogList") Call<String> goldLogList(@QueryMap Map<String, String> params);

    @POST("mall/u/goodList") Call<String> goodList(@QueryMap Map<String, String> params);

    @POST("fans/fansCarPeopleList") Call<String> fansCarPeopleList(
            @QueryMap Map<String, String> params);

    @POST("fans/myFanscarList") Call<String> myFansCarList(@QueryMap Map<String, String> params);

    @POST("fans/u/fansCarList") Call<String> fansCarList(@QueryMap Map<String, String> params);

    @POST("fans/putFanscar") Call<String> putFansCar(@QueryMap Map<String, String> params);

    @POST("fans/toFocus") Call<String> toFocus(@QueryMap Map<String, String> params);

    //抖音用户关注主播
    @POST("dy/dyMemberList") Call<String> dyMemberList(@QueryMap Map<String, String> params);

    //用户授权
    @POST("dy/authBind") Call<String> authBind(@QueryMap Map<String, String> params);

    //绑定中心
    @POST("dy/bindCenterUrl") Call<String> bindCenterUrl(@QueryMap Map<String, String> params);

    //获取抖音用户授权信息
    @POST("dy/selectDyMember") Call<String> selectDyMember(@QueryMap Map<String, String> params);
}
