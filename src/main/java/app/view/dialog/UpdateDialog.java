/*
 * Shows update notes from a CheckVersionEntity.DataDTO and, on a button tap, downloads the package
 * into the external cache while a horizontal progress dialog runs, then installs it. Download
 * callbacks post messages to a Handler that updates or dismisses the progress dialog.
 * setUpdateData must be called before the dialog is created, since the view, the back key and the
 * cancel hooks all read updateData. An update_type of 2 makes the dialog uncancellable.
 */
package app.view.dialog;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.CardBinding;
import app.util.ImageDownloader;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;

import com.app.micai.zhichi.AppApplication;
import com.app.micai.zhichi.entity.CheckVersionEntity;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

public class UpdateDialog extends BaseDialogFragment {
    public CheckVersionEntity.DataDTO updateData;
    public CardBinding binding;
    public ProgressDialog progressDialog;
    /**
     * Fixed name, so each download targets the same file name in the external cache directory.
     */
    public String apkFileName = "update_app.apk";

    public static int MSG_PROGRESS = 0x2;
    public static int MSG_SUCCESS = 0x3;
    public static int MSG_ERROR = -0x1;

    /**
     * Download callbacks are routed through messages to this handler, which runs on the looper of
     * the thread that created the dialog.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PROGRESS) {
                // Progress arrives as a fraction and is scaled for the 0–100 bar: 0.425f becomes
                // 42.5, truncated to 42.
                float progress = (float) msg.obj;
                if (progressDialog != null) {
                    progressDialog.setProgress((int) (progress * 100));
                }
            } else if (msg.what == MSG_SUCCESS) {
                if (progressDialog != null) {
                    progressDialog.setProgress(100);
                    progressDialog.dismiss();
                }
                String path = (String) msg.obj;
                // The path comes from the downloaded File passed to onSuccess.
                AppUtils.installApp(path);
            } else if (msg.what == MSG_ERROR) {
                ToastUtils.showShort("下载失败,请重试");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When update_type is 2, back closes every activity and the key is consumed; otherwise
        // returning false lets the dialog handle back normally.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (updateData.getUpdate_type() == 2) {
                        ActivityUtils.finishAllActivities();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public int getDialogWidth() {
        // Three quarters of the screen width: a 1080 px screen gives 810.
        return (int) (ScreenUtils.getScreenWidth() * 0.75f);
    }

    @Override
    public boolean shouldBeCancelable() {
        return updateData.getUpdate_type() != 2;
    }

    @Override
    public boolean shouldCancelOnTouchOutside() {
        return updateData.getUpdate_type() != 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CardBinding.inflate(inflater, container, false);
        binding.text.setText(updateData.getUpdate_desc());
        binding.button.setOnClickListener(v -> {
            // Without a URL the tap does nothing and no progress dialog is built.
            if (TextUtils.isEmpty(updateData.getUpdate_url())) {
                return;
            }
            // A new progress dialog is built on each tap, replacing the previous reference.
            buildProgressDialog();
            progressDialog.show();
            ImageDownloader.download(updateData.getUpdate_url(), AppApplication.getAppContext().getExternalCacheDir(), apkFileName, new ImageDownloader.DownloadCallback() {
                @Override
                public void onProgress(float progress) {
                    Message message = new Message();
                    message.what = MSG_PROGRESS;
                    message.obj = progress;
                    handler.sendMessage(message);
                }

                @Override
                public void onSuccess(File file) {
                    Message message = new Message();
                    message.obj = file.getAbsolutePath();
                    message.what = MSG_SUCCESS;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure() {
                    handler.sendEmptyMessage(MSG_ERROR);
                }
            });
        });
        return binding.getRoot();
    }

    public final void buildProgressDialog() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("软件更新");
        progressDialog.setMessage("正在下载新版本，请稍候…");
        // Non-cancelable, so the user cannot dismiss it during the download; it closes only on the
        // success or error messages.
        progressDialog.setCancelable(false);
    }

    public void setUpdateData(CheckVersionEntity.DataDTO data) {
        this.updateData = data;
    }
}
