/*
 * Covers the settings screen's four actions: cache size and clearing, logout, rating through a
 * market app, and a manual update check. Each test arranges the state the activity reads at
 * creation, such as files in Glide's photo cache, a saved login, resolvable intents or a local
 * server, before starting a fresh activity. The logout test opens the home screen first so that
 * its second fragment can be checked after the logout event goes out through LiveEventBus.
 */
package com.app.micai.zhichi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.app.micai.zhichi.AppTest;
import com.app.micai.zhichi.entity.LoginEntity;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.login.UserStore;
import app.view.dialog.MineFragment;

public class SettingActivityTest extends AppTest {

    @Test
    public void showsCacheSizeAndClearsIt() throws Exception {
        File cache = Glide.getPhotoCacheDir(app());
        // 3 * 1024 * 1024 / 2 = 1,572,864 bytes, which is 1.50 MB at 1024 * 1024 bytes per MB.
        Files.write(new File(cache, "photo").toPath(), new byte[3 * 1024 * 1024 / 2]);
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        // The size is read when the activity is created, so the file must exist before setup.
        assertEquals("1.50MB", setting.binding.label.getText().toString());

        // The label, the emptied directory and the toast are all expected after this click alone,
        // with no looper run.
        setting.binding.secondFrame.performClick();

        assertEquals("0.00MB", setting.binding.label.getText().toString());
        assertEquals(0, cache.list().length);
        assertEquals("缓存已全部清除", lastToast());
    }

    @Test
    public void logoutShowsOnlyWhenLoggedInAndBringsBackTheLoginPrompt() throws Exception {
        startServer(1, 0);
        // When logged out, the logout button is hidden.
        assertEquals(View.GONE, Robolectric.setupActivity(SettingActivity.class).binding.button.getVisibility());
        // Gson's fromJson parses leniently, so the unquoted keys and single-quoted values are
        // accepted.
        UserStore.getInstance().saveLogin(GsonUtils.fromJson(
                "{code:200,data:{user_id:'7',username:'小明',avatar:''}}", LoginEntity.class));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Index 1 is the second tab's fragment, which must already show the saved name.
        MineFragment mine = (MineFragment) main.fragments[1];
        assertEquals("小明", mine.binding.textTitle.getText().toString());
        List<Boolean> posted = new ArrayList<>();
        // Records every value posted on the logout channel; observeForever needs no lifecycle
        // owner.
        LiveEventBus.get("logout", Boolean.class).observeForever(posted::add);

        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(View.VISIBLE, setting.binding.button.getVisibility());
        setting.binding.button.performClick();
        // Delivers the posted logout event and the UI updates it triggers.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(UserStore.getInstance().isLoggedIn());
        // Exactly one event, carrying true.
        assertEquals(List.of(true), posted);
        assertTrue(setting.isFinishing());
        // The home fragment returns to the login prompt: the subtitle is shown and the user
        // content hidden.
        assertEquals(View.VISIBLE, mine.binding.textSubtitle.getVisibility());
        assertEquals(View.GONE, mine.binding.linearContent.getVisibility());
    }

    @Test
    public void rateOpensTheMarketOrToastsWithoutOne() {
        // With activity checks on, starting an intent that nothing resolves fails, so with no
        // market registered the first click must end in the no-market toast.
        shadowOf(app()).checkActivities(true);
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.binding.thirdFrame.performClick();
        assertEquals("没有检测到任何电子市场,无法评分", lastToast());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.micai.zhichi"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        // Registers a handler for exactly this market intent, so the second click can start it.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(market, store);
        setting.binding.thirdFrame.performClick();
        Intent started = nextStarted(setting);
        // The started intent must carry the same market URI.
        assertEquals(market.getData(), started.getData());
    }

    @Test
    public void checkUpdateToastsLatestShowsTheDialogOrToastsFailure() throws Exception {
        // Starting and at once stopping the server makes the check's request fail, which brings
        // the failure toast.
        startServer(1, 1).stop();
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.binding.firstFrame.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("检测版本失败,请重试", lastToast());

        startServer(1, 1);
        setting.binding.firstFrame.performClick();
        // Waits for the second toast, because the first stays the latest until then.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("当前已经是最新版本", lastToast());
        server.stop();

        startServer(2, 1);
        setting.binding.firstFrame.performClick();
        waitFor(() -> setting.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        // Showing the dialog adds no toast, so the count stays at two.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
