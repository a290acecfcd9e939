/*
 * Keeps the signed-in user's id, name, avatar and VIP flag in an encrypted MMKV store with ID
 * "user", and answers login state from it. saveLogin writes the fields from a login response,
 * logout clears the store, and isLoggedIn checks whether a uid is present.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.micai.zhichi.entity.LoginEntity;
import com.app.micai.zhichi.ui.activity.LoginActivity;
import com.tencent.mmkv.MMKV;

/**
 * 用户状态存储和管理类
 */
public class UserStore {

    public static UserStore instance = new UserStore();

    //获取单例模式对象
    public static UserStore getInstance() {
        return instance;
    }

    //获取存储用户信息的对象
    public static MMKV getPrefs() {
        // Opened on every call with the same ID and crypt key, so all accessors read and write one
        // store.
        return MMKV.mmkvWithID("user", 1, "YOUR_MMKV_CRYPT_KEY");
    }

    //获取用户头像
    public String getAvatar() {
        return getPrefs().decodeString("avatar", null);
    }

    //获取用户ID
    public String getUid() {
        return getPrefs().decodeString("uid", null);
    }

    //获取用户名称
    public String getUserName() {
        return getPrefs().decodeString("userName", null);
    }

    //开始登录
    public void startLogin(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }


    //判断用户是否已经登录
    public boolean isLoggedIn() {
        // A null or empty uid counts as logged out, so this returns false after logout or before
        // any saveLogin.
        return !TextUtils.isEmpty(getUid());
    }


    //退出登录
    public void logout() {
        MMKV prefs = getPrefs();
        prefs.clear();
    }

    //保存登录信息
    public void saveLogin(LoginEntity entity) {
        MMKV prefs = getPrefs();
        // The id is concatenated into a string, for example 42 becomes "42", so getUid can read it
        // with decodeString.
        prefs.encode("uid", "" + entity.getData().getUser_id());
        prefs.encode("userName", entity.getData().getUsername());
        prefs.encode("avatar", entity.getData().getAvatar());
        prefs.encode("isVip", entity.getData().getVip());
    }
}
