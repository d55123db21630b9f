/*
 * Process-wide application object that publishes itself through getInstance and tracks live
 * activities. At startup it sets up shared config, the default refresh header and footer, and the
 * Douyin open SDK. Activity lifecycle callbacks keep a list with the newest created activity
 * first, which the finish-all and top-activity helpers read. Login and Douyin bind state are not
 * kept in fields: each check reads a JSON string from preferences and parses it again.
 */
package com.melneza.doufenproject;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.talrinex.common.Config;
import com.talrinex.common.prefrences.PreferencesRepository;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.http.data.LoginData;
import com.talrinex.data.model.DouyinModel;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {


    //微信APPID
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 微信SDK的开发密钥，不可以暴露在app中
     */
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    public static final String WXPAY_BROAD = "com.melneza.doufenproject.WXPAY_BROAD";

    public static boolean pay = false;

    /**
     * Returns null until onCreate has run and set INSTANCE.
     */
    public static MyApplication getInstance() {
        return INSTANCE;
    }

    private static MyApplication INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        // INSTANCE is set first, so anything later in onCreate that calls getInstance already gets
        // this object.
        INSTANCE = this;
        Config.setApplicationContext(this);
        Config.initConfig();
        // Registering here, before any activity starts, lets every activity's create and destroy
        // reach mActivityList.
        registerActivityLifecycleCallbacks(this);
        MultiDex.install(this);
        //设置设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
        //初始化抖音开放平台SDK
        DouYinOpenApiFactory.init(new DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY"));
    }


    /**
     * Index 0 holds the most recently created activity that is still alive. Resuming an older
     * activity does not move it to the front.
     */
    private List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityList.add(0, activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal is by instance, so each destroyed activity leaves the list and getTopActivity
        // falls to the next newest one.
        mActivityList.remove(activity);
    }

    /**
     * 结束所有activity
     */
    public void finishAllActivities() {
        for (Activity activity : mActivityList) {
            activity.finish();
        }
    }

    /**
     * 获取前台Activity
     *
     * @return ACTIVITY
     */
    public Activity getTopActivity() {
        // Null when no activity is alive.
        return mActivityList.size() > 0 ? mActivityList.get(0) : null;
    }

    /**
     * 根据Activity获取是否为栈顶Activity
     *
     * @param activity Activity
     * @return true:在栈顶:反之
     */
    public boolean isActivityAtTop(Activity activity) {
        // True only for a non-null activity that is the same instance as the list's first entry.
        // An empty list gives false.
        return !(mActivityList == null || mActivityList.size() == 0 || (activity == null) || (activity != mActivityList
                .get(0)));

    }

    /**
     * 获取设备ID
     */
    public String getDeviceNo() {
        String deviceNo = "";
        try {
            // Any exception from the settings lookup leaves the result as an empty string.
            deviceNo = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return deviceNo;
    }

    /**
     * 获取设备信息
     */
    public String getDeviceName() {
        StringBuilder sb = new StringBuilder();
        try {
            // Joins the fields with two spaces each; for example, manufacturer M, model X and
            // brand B give "M  X  B".
            sb.append(Build.MANUFACTURER)
                    .append("  ")
                    .append(Build.MODEL)
                    .append("  ")
                    .append(Build.BRAND);
        } catch (Exception e) {
        }
        return sb.toString();
    }

    /**
     * 用户是否登录
     */
    public boolean isLogin() {
        // Login counts as any non-empty string under this key; its content is not parsed here.
        String loginInfo = PreferencesRepository.getDefaultInstance().getString("PREFERENCE_LOGIN_DATA", "");
        if(!"".equals(loginInfo)){
            return true;
        }else{
            return false;
        }
    }

    public LoginData getLoginData() {
        String loginInfo = PreferencesRepository.getDefaultInstance().getString("PREFERENCE_LOGIN_DATA", "");
        if(!"".equals(loginInfo)){
          // The stored JSON is parsed on each call; no parsed copy is cached.
          return  GsonUtils.toObject(loginInfo,LoginData.class);
        }
        return null;
    }

    public DouyinModel getDouYinData() {
        String douyinInfo = PreferencesRepository.getDefaultInstance().getString("PREFERENCE_DOUYIN_DATA", "");
        Log.i("sfdsf",douyinInfo);
        if(!"".equals(douyinInfo)){
            return  GsonUtils.toObject(douyinInfo,DouyinModel.class);
        }
        return null;
    }

    public String getOpenId() {
        // getDouYinData runs twice here, so preferences are read and parsed twice. With no stored
        // data the open id is an empty string.
        if(getDouYinData() !=null){
            return getDouYinData().getOpenId();
        }
        return "";
    }

    /**
     * Bound means the stored Douyin JSON parsed to a non-null object.
     */
    public boolean isBindDouYin() {
       return getDouYinData() !=null;
    }

    public boolean isBindCenter() {
        // Also needs a center URL; TextUtils.isEmpty treats both null and "" as missing.
        return getDouYinData() !=null && !TextUtils.isEmpty(getDouYinData().getCenterUrl());
    }


    public String getLoginUserId() {
        // An empty string, not null, stands for no logged-in user.
        if(getLoginData() !=null){
            return getLoginData().getId();
        }
        return "";
    }

    /**
     * 获取File对象
     */
    public File getExternalFilesDirEx(Context context, String type) {
        File r = null;
        String state = Environment.getExternalStorageState();
        // The app-specific external directory is tried only while external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            r = context.getExternalFilesDir(type);
        }
        // Falls back to a subfolder of internal files when external storage is unavailable or the
        // result is not a directory. For example, type "img" with storage unmounted gives
        // filesDir/img. This directory is not created here.
        if (r == null || !r.isDirectory()) {
            r = new File(context.getFilesDir(), type);
        }
        return r;
    }
}
