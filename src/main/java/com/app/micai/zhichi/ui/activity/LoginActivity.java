/*
 * Handles sign-in by phone number and SMS code through LoginPresenter. Tapping labelText requests
 * a code and starts a 60-second countdown on a Handler, which keeps the label disabled until the
 * countdown ends. The submit button checks the number, the code and the agreement box, then shows
 * a loading indicator and calls login. On success the login is saved and posted on the "login"
 * LiveEventBus channel, and the screen closes. The two hint views open the agreements in
 * WebActivity.
 */
package com.app.micai.zhichi.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.login.UserStore;
import app.presenter2.LoginPresenter;
import app.ui.binding.FormBinding;
import app.util.UrlConfig;

import com.app.micai.zhichi.entity.LoginEntity;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class LoginActivity extends BaseActivity {

    private FormBinding binding;
    private LoginPresenter presenter;

    @Override
    public View createView() {
        binding = FormBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new LoginPresenter();
        presenter.attachView(LoginActivity.this);
    }

    @Override
    public void initListeners() {
        binding.labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts before the request is sent and regardless of its outcome;
                // the disabled label blocks a second request from this screen until it ends.
                String num = binding.nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                startCountdown();
                presenter.requestSmsCode(num);
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = binding.nameInput.getText().toString().trim();
                String code = binding.codeInput.getText().toString().trim();
                // Checks run in this order and stop at the first failure, so each tap shows at
                // most one toast.
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                if (!binding.agreeCheckBox.isChecked()) {
                    ToastUtils.showShort("请勾选同意后再进行登录");
                    return;
                }
                // The loading indicator stays until hideProgress or onLoginSuccess dismisses it.
                showLoading();
                presenter.login(num, code);
            }
        });

        binding.hintTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("url",UrlConfig.getUserAgreementUrl());
                startActivity(intent);
            }
        });

        binding.hintOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("url",UrlConfig.getPrivateAgreementUrl());
                startActivity(intent);
            }
        });

    }

    public void hideProgress() {
        dismissLoading();
    }

    /**
     * The same LoginEntity is stored in UserStore first and then posted on the "login" channel,
     * before the toast and finish.
     */
    public void onLoginSuccess(LoginEntity data) {
        dismissLoading();
        UserStore.getInstance().saveLogin(data);
        LiveEventBus
                .get("login")
                .post(data);
        ToastUtils.showShort("登录成功");
        finish();
    }

    @Override
    public void initData() {

    }

    /**
     * Seconds left in the current countdown; only resetCountdown sets it back to 60.
     */
    private int countdown = 60;
    /**
     * The only message code used, so onDestroy can remove every pending tick with it.
     */
    private int messageWhat = 0;
    private int tickDelay = 1000;

    /**
     * Created without a Looper argument while the activity is constructed, so it runs on the main
     * thread and may touch binding views. Each tick decrements the count and reschedules itself
     * after tickDelay ms while time remains. From 60 the label reads 60s, 59s down to 1s, and the
     * tick that reaches 0 restores the label.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == messageWhat) {
                countdown--;
                if (countdown > 0) {
                    binding.labelText.setText(countdown + "s");
                    countdownHandler.sendEmptyMessageDelayed(messageWhat, tickDelay);
                } else {
                    resetCountdown();
                }
            }
        }
    };

    /**
     * The label shows the full 60s at once; the first decrement comes one tickDelay later.
     */
    private void startCountdown() {
        binding.labelText.setEnabled(false);
        binding.labelText.setText(countdown + "s");
        countdownHandler.sendEmptyMessageDelayed(messageWhat, tickDelay);
    }

    private void resetCountdown() {
        countdown = 60;
        binding.labelText.setEnabled(true);
        binding.labelText.setText("获取验证码");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the handler no longer updates binding after the activity is
        // destroyed.
        countdownHandler.removeMessages(messageWhat);
    }
}
