/*
 * Template for screens: onCreate installs the view that createView returns, then calls four
 * overridable hooks in a fixed order. showLoading and the two dismiss methods share one modal
 * progress dialog, which is created lazily.
 */
package com.app.micai.zhichi.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: sets the view from createView, then runs the hooks in the order
 * initPresenter, setupView, initListeners, initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createView runs before the hooks, so hooks that use a subclass's binding find it already
        // set.
        setContentView(createView());
        initPresenter();
        setupView();
        initListeners();
        initData();
    }

    public abstract View createView();

    public void initPresenter() {
    }

    public void setupView() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void showLoading() {
        // Created on first use and reused afterwards. It is not cancelable, so only dismissLoading
        // or hideLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中…");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideLoading() {
        dismissLoading();
    }
}
