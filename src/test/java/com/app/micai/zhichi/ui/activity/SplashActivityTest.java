/*
 * Exercises the first screen. On a first launch it shows the agreement dialog and loads link URLs
 * from the server's config; agreeing stores the choice, fully starts analytics, and opens the home
 * screen after a delay. A later launch with agreement stored skips the dialog but still refreshes
 * the links, and disagreeing finishes without storing anything. agreementDialog idles the main
 * looper first, so a dialog added by posted work can be found.
 */
package com.app.micai.zhichi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.micai.zhichi.AppTest;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import analytics.AnalyticsService;
import app.util.UrlConfig;
import app.view.dialog.AgreementDialog;

public class SplashActivityTest extends AppTest {

    private AgreementDialog agreementDialog(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idle();
        return (AgreementDialog) splash.getSupportFragmentManager().findFragmentByTag("AgreementDialog");
    }

    @Test
    public void firstLaunchLoadsConfigForTheLinksThenAgreeingStartsAnalyticsAndOpensHome() throws Exception {
        startServer(1, 0);
        // Pre-initialisation is already done before any screen starts, while full initialisation
        // waits for agreement.
        assertTrue(AnalyticsService.isPreInitialized(app()));
        assertFalse(AnalyticsService.isInitialized(app()));
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        AgreementDialog dialog = agreementDialog(splash);

        // The about link stays empty until the config reply arrives, so its value marks the load
        // as done.
        waitFor(() -> !UrlConfig.getAboutUrl().isEmpty());
        assertEquals(server.baseUrl() + "pages/about.html", UrlConfig.getAboutUrl());
        // fourthText opens the user agreement and thirdText the privacy policy, each in
        // WebActivity with a URL taken from the config.
        dialog.binding.fourthText.performClick();
        Intent user = nextStarted();
        dialog.binding.thirdText.performClick();
        Intent privacy = nextStarted();
        assertEquals(WebActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(server.baseUrl() + "pages/agreement.html", user.getStringExtra("url"));
        assertEquals(server.baseUrl() + "pages/privacy.html", privacy.getStringExtra("url"));

        assertEquals("同意", dialog.binding.secondText.getText().toString());
        dialog.binding.secondText.performClick();

        assertTrue(SPUtils.getInstance().getBoolean("is_agree"));
        assertTrue(AnalyticsService.isInitialized(app()));
        // Agreeing does not open the home screen at once.
        assertNull(nextStarted(splash));
        // Two seconds of main-looper time must pass before the home screen starts and the splash
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeingClosesWithoutStoringAgreement() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        AgreementDialog dialog = agreementDialog(splash);
        assertEquals("不同意", dialog.binding.firstText.getText().toString());
        dialog.binding.firstText.performClick();
        assertTrue(splash.isFinishing());
        // The flag reads false because it was never written.
        assertFalse(SPUtils.getInstance().getBoolean("is_agree"));
        assertFalse(AnalyticsService.isInitialized(app()));
    }

    @Test
    public void laterLaunchSkipsTheDialogAndRefreshesTheLinks() throws Exception {
        startServer(1, 0);
        SPUtils.getInstance().put("is_agree", true);
        // An outdated stored URL; the wait below passes only once the config reply replaces it
        // with one on the test server.
        SPUtils.getInstance().put("user_agreement_url", "http://127.0.0.1/old");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertNull(agreementDialog(splash));
        waitFor(() -> UrlConfig.getUserAgreementUrl().startsWith(server.baseUrl()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
