/*
 * Stand-in for MMKV (com.tencent.mmkv), an outside library whose native library cannot load on
 * the JVM; used so the app runs there. A key-value store backed by SharedPreferences.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class MMKV {
    private static volatile Context appContext;
    private static volatile String rootDir;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Keeps the application context and returns the root directory (files dir + "/mmkv"). */
    public static String initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }

    /**
     * One store per ID: the SharedPreferences file named after the ID. The mode is not needed
     * here. The crypt key cannot be honoured by plain SharedPreferences, so it is ignored and the
     * data are stored unencrypted.
     */
    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(context.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /** Written synchronously (commit), so every reader of the same ID sees it at once. */
    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    /** Removes every key in this store. */
    public void clear() {
        prefs.edit().clear().commit();
    }
}
