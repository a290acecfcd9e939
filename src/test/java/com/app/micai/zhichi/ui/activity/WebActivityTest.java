/*
 * Checks the in-app web screen. It loads the "url" extra, shows a header only once a page title
 * arrives, and uses back to walk the WebView history before finishing. History is built with
 * ShadowWebView entries, so followLink leaves the about page behind the agreement page. After a
 * load error, back closes the screen instead of going back, and without a URL nothing is loaded
 * and no chrome client is set.
 */
package com.app.micai.zhichi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.app.micai.zhichi.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class WebActivityTest extends AppTest {

    private static final String ABOUT = "http://127.0.0.1/pages/about.html";
    private static final String AGREEMENT = "http://127.0.0.1/pages/agreement.html";

    private static WebActivity open(String url) {
        Intent intent = new Intent().putExtra("url", url);
        // setup runs create, start and resume, so the URL is loaded before the caller checks.
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** The page's history after following its link to the agreement. */
    private static void followLink(ShadowWebView page) {
        page.pushEntryToHistory(ABOUT);
        page.pushEntryToHistory(AGREEMENT);
    }

    private static void pressBack(WebActivity web) {
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Sends a full press, down then up, as a real back key arrives.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loadsTheUrlTitlesTheHeaderAndBackWalksTheHistory() {
        WebActivity web = open(ABOUT);
        ShadowWebView page = shadowOf(web.binding.webView);
        assertEquals(ABOUT, page.getLastLoadedUrl());
        assertEquals(View.GONE, web.binding.title.getVisibility());
        // Reports a page title as the page would, which must reveal the header.
        page.getWebChromeClient().onReceivedTitle(web.binding.webView, "关于我们");
        assertEquals(View.VISIBLE, web.binding.title.getVisibility());
        assertEquals("关于我们", web.binding.title.titleView.getText().toString());

        followLink(page);
        // A key other than back must leave the page where it is.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(AGREEMENT, web.binding.webView.getUrl());
        pressBack(web);
        assertEquals(ABOUT, web.binding.webView.getUrl());
        assertFalse(web.isFinishing());
        // With the about page first in history, back can go no further and finishes the screen.
        pressBack(web);
        assertTrue(web.isFinishing());
    }

    @Test
    public void withoutUrlStaysBlank() {
        WebActivity web = open(null);
        assertNull(shadowOf(web.binding.webView).getLastLoadedUrl());
        // No chrome client is installed when the URL is missing.
        assertNull(shadowOf(web.binding.webView).getWebChromeClient());
    }

    @Test
    public void afterALoadErrorBackLeavesThePage() {
        WebActivity web = open(ABOUT);
        ShadowWebView page = shadowOf(web.binding.webView);
        followLink(page);
        // An error followed by a finished load for the agreement page must leave the divider
        // shown.
        page.getWebViewClient().onReceivedError(web.binding.webView, -2, "net::ERR_NAME_NOT_RESOLVED", AGREEMENT);
        page.getWebViewClient().onPageFinished(web.binding.webView, AGREEMENT);
        assertEquals(View.VISIBLE, web.binding.divider.getVisibility());

        pressBack(web);
        // Even with the about page behind it in history, back after the error finishes the screen.
        assertTrue(web.isFinishing());
    }
}
