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
    public void firstLaunchAgreeingStartsAnalyticsLoadsConfigAndOpensHome() throws Exception {
        startServer(1, 0);
        assertTrue(AnalyticsService.isPreInitialized(app()));
        assertFalse(AnalyticsService.isInitialized(app()));
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        agreementDialog(splash).binding.firstText.performClick();

        assertTrue(SPUtils.getInstance().getBoolean("is_agree"));
        assertTrue(AnalyticsService.isInitialized(app()));
        waitFor(() -> !UrlConfig.getAboutUrl().isEmpty());
        assertEquals(server.baseUrl() + "pages/about.html", UrlConfig.getAboutUrl());
        assertEquals(server.baseUrl() + "pages/agreement.html", UrlConfig.getUserAgreementUrl());
        assertEquals(server.baseUrl() + "pages/privacy.html", UrlConfig.getPrivateAgreementUrl());
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeingClosesWithoutStoringAgreement() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        agreementDialog(splash).binding.secondText.performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("is_agree"));
        assertFalse(AnalyticsService.isInitialized(app()));
    }

    @Test
    public void agreementLinksOpenTheStoredPages() {
        SPUtils.getInstance().put("user_agreement_url", "http://127.0.0.1/user");
        SPUtils.getInstance().put("private_agreement_url", "http://127.0.0.1/privacy");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        AgreementDialog dialog = agreementDialog(splash);

        dialog.binding.fourthText.performClick();
        Intent user = nextStarted();
        dialog.binding.thirdText.performClick();
        Intent privacy = nextStarted();

        assertEquals(WebActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("http://127.0.0.1/user", user.getStringExtra("url"));
        assertEquals("http://127.0.0.1/privacy", privacy.getStringExtra("url"));
    }

    @Test
    public void laterLaunchSkipsTheDialog() {
        SPUtils.getInstance().put("is_agree", true);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertNull(agreementDialog(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
