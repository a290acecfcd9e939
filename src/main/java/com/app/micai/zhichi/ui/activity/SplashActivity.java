/*
 * Shows a splash image, starts the presenter's splash work and opens MainActivity after a delay
 * through a Handler message. Until the user has agreed, an agreement dialog comes first. Agreeing
 * starts analytics, stores the "is_agree" flag in SharedPreferences and schedules the switch,
 * while cancelling finishes the activity.
 */
package com.app.micai.zhichi.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.ui.binding.ImageOnlyBinding;
import app.presenter2.SplashPresenter;
import app.util.AnalyticsInit;
import app.view.AgreementClickListener;
import app.view.dialog.AgreementDialog;

import com.blankj.utilcode.util.SPUtils;

public class SplashActivity extends BaseActivity {
    /**
     * The message code handleMessage reacts to; scheduleMainActivity and onDestroy use the same
     * value, so the pending message can be found and removed.
     */
    public int MESSAGE_WHAT = 2;
    /**
     * Delay in milliseconds before MainActivity opens.
     */
    public Long SPLASH_DELAY = 2000l;
    public SplashPresenter presenter;
    public ImageOnlyBinding binding;

    /**
     * Built without a Looper argument, so it binds to the thread that constructs the activity, and
     * handleMessage runs on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_WHAT) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }
    };

    @Override
    public View createView() {
        binding = ImageOnlyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new SplashPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void setupView() {
        // The config (with the agreement and privacy links) is loaded on every launch, before
        // the agreement dialog can show them.
        startSplashPresenter();
        if (!SPUtils.getInstance().getBoolean("is_agree")) {
            AgreementDialog dialog = new AgreementDialog();
            dialog.setListener(new AgreementClickListener() {
                @Override
                public void onConfirm(View v) {
                    // Analytics start only once consent is given in this dialog, before the flag
                    // is stored.
                    AnalyticsInit.init();
                    SPUtils.getInstance().put("is_agree", true);
                    scheduleMainActivity();
                }

                @Override
                public void onCancel(View v) {
                    // The onCancel button closes the app without storing agreement, so the dialog
                    // returns on the next launch.
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(), AgreementDialog.class.getSimpleName());
            return;
        }
        scheduleMainActivity();
    }

    public final void startSplashPresenter() {
        presenter.startSplash();
    }

    public final void scheduleMainActivity() {
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT, SPLASH_DELAY);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending message, so leaving the splash early does not open MainActivity
        // afterwards.
        handler.removeMessages(MESSAGE_WHAT);
    }
}
