package com.app.micai.zhichi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The app as Robolectric starts it. On a device utilcode's file provider calls Utils.init before
 * Application.onCreate; Robolectric starts no providers, so this does it. SPUtils keeps its store
 * across tests in one JVM, so each test also starts with it empty.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        // Must run before the SPUtils call, which relies on the context set here.
        Utils.init(this);
        // With true the clear is committed at once, so super.onCreate starts with an empty store.
        SPUtils.getInstance().clear(true);
        super.onCreate();
    }
}
