/*
 * Runs a settings screen. setupView shows the logout button only for a logged-in user and puts the
 * current cache size in the label. initListeners wires four rows: log out, rate the app in a
 * market, clear the image cache and check the version. The version check goes through
 * VersionPresenter, which answers through the VersionView callbacks onNoUpdate and
 * showUpdateDialog.
 */
package com.app.micai.zhichi.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.login.UserStore;
import app.ui.binding.MenuBinding;
import app.presenter2.VersionPresenter;
import app.util.CacheUtil;
import app.view.VersionView;
import app.view.dialog.UpdateDialog;

import com.app.micai.zhichi.entity.CheckVersionEntity;
import com.blankj.utilcode.constant.MemoryConstants;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class SettingActivity extends BaseActivity implements VersionView {

    public MenuBinding binding;
    public VersionPresenter presenter;

    @Override
    public View createView() {
        binding = MenuBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new VersionPresenter();
        presenter.attachView(this);
    }

    @Override
    public void setupView() {
        // GONE rather than INVISIBLE, so for a logged-out user the layout closes up the button's
        // space.
        binding.button.setVisibility(UserStore.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        // cache size in megabytes (1048576 bytes per unit)
        double cache = CacheUtil.getCacheSizeInUnit(MemoryConstants.MB);
        // A negative size is shown as zero. Otherwise 3.456 is formatted with two decimals as
        // "3.46MB".
        if (cache < 0) {
            cache = 0;
        }
        binding.label.setText(String.format("%.2f", cache) + "MB");
    }

    @Override
    public void initListeners() {
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserStore.getInstance().logout();
                // The "logout" event is posted with true before finish, so screens observing that
                // channel can react once the stored login is cleared.
                LiveEventBus.get("logout").post(true);
                finish();
            }
        });
        binding.thirdFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme with this app's own package name targets its store page. If
                // no app handles it, startActivity throws ActivityNotFoundException and a toast
                // reports that no market was found.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort("没有检测到任何电子市场,无法评分");
                }
            }
        });
        binding.secondFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheUtil.clearImageCache();
                // The label is set straight to the zero text instead of being measured again after
                // clearing.
                binding.label.setText("0.00MB");
                ToastUtils.showShort("缓存已全部清除");
            }
        });
        binding.firstFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.checkVersion();
            }
        });
    }

    @Override
    public void onNoUpdate() {
        ToastUtils.showShort("检测版本失败,请重试");
        // The failure toast is shown even while the activity is finishing; only hideLoading is
        // skipped then.
        if (isFinishing()) {
            return;
        }
        hideLoading();
    }

    @Override
    public void showUpdateDialog(CheckVersionEntity body) {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        // Missing data counts as a failed check. update_type 0 means the installed version is
        // current, and any other value opens UpdateDialog with that data.
        if (body.getData() == null) {
            ToastUtils.showShort("检测版本失败,请重试");
            return;
        }
        if (body.getData().getUpdate_type() == 0) {
            ToastUtils.showShort("当前已经是最新版本");
            return;
        }
        UpdateDialog dialog = new UpdateDialog();
        dialog.setUpdateData(body.getData());
        dialog.show(getSupportFragmentManager(), UpdateDialog.class.getSimpleName());
    }
}
