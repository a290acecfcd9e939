/*
 * Drives the home screen against a local server started through AppTest, checking its two tabs and
 * the update prompt that follows the launch-time version check. startAndCheck builds the activity,
 * waits until the shared OkHttp client has no running calls, then drains the main looper so UI
 * work from the reply lands before any assertion. The update tests share the "show_update_time"
 * preference: an optional prompt stamps it with the current time and is skipped on a later start
 * the same day, a forced prompt ignores it, and an up-to-date reply never writes it.
 */
package com.app.micai.zhichi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.micai.zhichi.AppTest;
import com.app.micai.zhichi.R;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.network.RetrofitClient;
import app.view.dialog.UpdateDialog;

public class MainActivityTest extends AppTest {

    /**
     * Returns null when nothing was added under the "UpdateDialog" tag, which the tests read as no
     * prompt shown.
     */
    private static UpdateDialog updateDialog(MainActivity main) {
        return (UpdateDialog) main.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
    }

    /** Starts the home screen and waits until its update check has been answered. */
    private MainActivity startAndCheck() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The check replies on OkHttp's dispatcher threads, so an empty running-call count on this
        // client is taken as the update check having finished.
        waitFor(() -> RetrofitClient.createOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Runs what the reply queued on the main looper, so a dialog it adds is in the fragment
        // manager before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The title's text colour must equal the given colour resource, and the icon background's
     * current drawable must have been created from the given drawable id.
     */
    private void assertTab(MainActivity main, int index, int color, int icon) {
        TabLayout.Tab tab = main.binding.tabLayout.getTabAt(index);
        TextView title = tab.getCustomView().findViewById(R.id.tv_v_tab_title);
        ImageView image = tab.getCustomView().findViewById(R.id.iv_v_tab_icon);
        assertEquals(main.getResources().getColor(color), title.getCurrentTextColor());
        // getCurrent resolves a state-list background to the drawable for the view's present
        // state, and the shadow remembers which resource created it.
        Drawable current = image.getBackground().getCurrent();
        assertEquals(icon, shadowOf(current).getCreatedFromResId());
    }

    @Test
    public void tabsSwitchColoursIconsAndPages() throws Exception {
        startServer(1, 0);
        MainActivity main = startAndCheck();
        // Tab 0 starts selected.
        assertEquals(2, main.binding.tabLayout.getTabCount());
        assertTab(main, 0, R.color.tab_selected, R.drawable.tab_home_selected);
        assertTab(main, 1, R.color.tab_normal, R.drawable.tab_mine_normal);

        // Selecting tab 1 must swap both tabs' colours and icons and move the pager to page 1.
        main.binding.tabLayout.getTabAt(1).select();

        assertTab(main, 0, R.color.tab_normal, R.drawable.tab_home_normal);
        assertTab(main, 1, R.color.tab_selected, R.drawable.tab_mine_selected);
        assertEquals(1, main.binding.viewPager.getCurrentItem());
    }

    @Test
    public void optionalUpdateShowsAtMostOnceADay() throws Exception {
        startServer(2, 1);
        // Stamps the last prompt exactly one day (86,400,000 ms) ago, so the stamp is not today
        // and the optional prompt is due again.
        SPUtils.getInstance().put("show_update_time", System.currentTimeMillis() - 86_400_000L);
        UpdateDialog dialog = updateDialog(startAndCheck());
        assertNotNull(dialog);
        assertTrue(dialog.isCancelable());
        // The dialog text must name the offered version.
        assertTrue(dialog.binding.text.getText().toString().contains("1.2.0"));
        // Showing the prompt rewrites the stamp with the current time.
        assertTrue(TimeUtils.isToday(SPUtils.getInstance().getLong("show_update_time")));

        // A second start on the same day finds today's stamp and shows nothing.
        assertNull(updateDialog(startAndCheck()));
    }

    @Test
    public void forcedUpdateShowsEveryTimeAndCannotBeCancelled() throws Exception {
        startServer(2, 2);
        // A stamp of today would suppress an optional prompt, so a dialog appearing here shows the
        // forced case ignores the stamp.
        SPUtils.getInstance().put("show_update_time", System.currentTimeMillis());
        UpdateDialog dialog = updateDialog(startAndCheck());
        assertNotNull(dialog);
        // A forced prompt cannot be dismissed by back or by touching outside it.
        assertFalse(dialog.isCancelable());
    }

    @Test
    public void upToDateShowsNothing() throws Exception {
        startServer(1, 1);
        assertNull(updateDialog(startAndCheck()));
        // With nothing to offer, the stamp is never written.
        assertFalse(SPUtils.getInstance().contains("show_update_time"));
    }
}
