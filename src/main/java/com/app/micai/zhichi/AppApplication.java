/*
 * Starts app-wide services: stores the Application as a static context, initializes MMKV, silences
 * LogUtils, pre-initializes analytics, and fully initializes it only once the saved agreement flag
 * is true.
 */
package com.app.micai.zhichi;

import android.app.Application;
import android.content.Context;

import app.util.AnalyticsInit;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;

import com.tencent.mmkv.MMKV;

public class AppApplication extends Application {

    public static Context appContext;

    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate assigns appContext.
        return appContext.getApplicationContext();
    }

    public final void initPrivacy() {
        try {
            LogUtils.getConfig().setLogSwitch(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before MMKV.initialize, because getAppContext dereferences this field.
        appContext = this;
        MMKV.initialize(getAppContext());
        initPrivacy();
        AnalyticsInit.preInit();
        if (SPUtils.getInstance().getBoolean("is_agree")) {
            // 用户同意协议后再初始化
            AnalyticsInit.init();
        }
    }
}
