/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript and DOM storage on.
 * A WebViewClient records load errors in loadFailed, which shows the divider once the page
 * finishes and stops the back key from stepping through web history. A WebChromeClient copies each
 * non-empty page title into the title bar and makes the bar visible.
 */
package com.app.micai.zhichi.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.binding.WebPageBinding;

public class WebActivity extends BaseActivity {

    public String url;
    public boolean loadFailed;
    public WebPageBinding binding;

    @Override
    public View createView() {
        binding = WebPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void setupView() {
        // With no intent or an empty url, nothing is configured or loaded and the view stays
        // blank.
        if (getIntent() == null) {
            return;
        }
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebSettings set = binding.webView.getSettings();
        set.setJavaScriptEnabled(true);
        set.setSupportZoom(false);
        set.setBuiltInZoomControls(false);
        set.setDomStorageEnabled(true);
        set.setDatabaseEnabled(false);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onReceivedError sets loadFailed before the failed page finishes, so the divider
                // shows for that load.
                if (loadFailed) {
                    binding.divider.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped, so the title bar keeps its earlier text and
                // visibility.
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                binding.title.setTitle(title);
                binding.title.setVisibility(View.VISIBLE);
            }
        });
        binding.webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.webView != null) {
            // true also deletes the disk cache files, not only the in-memory cache.
            binding.webView.clearCache(true);
            binding.webView.clearHistory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history only while there is history and no error has been seen;
        // otherwise the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView != null && binding.webView.canGoBack() && !loadFailed) {
            binding.webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
