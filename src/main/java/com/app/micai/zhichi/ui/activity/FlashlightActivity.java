/*
 * Toggles the device flashlight when the single image is tapped, swapping the image between on and
 * off drawables. Each tap first checks that a flashlight is available, then asks for the CAMERA
 * permission and toggles only when it is granted. Stopping the activity tears down the flashlight
 * helper and resets the icon to off.
 */
package com.app.micai.zhichi.ui.activity;

import android.view.View;

import app.ui.binding.SingleImageBinding;
import com.app.micai.zhichi.R;
import com.blankj.utilcode.util.FlashlightUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import java.util.List;

public class FlashlightActivity extends BaseActivity {

    private SingleImageBinding binding;

    @Override
    public View createView() {
        binding = SingleImageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When FlashlightUtils.isFlashlightEnable() is false the tap does nothing, with no message.
                if (!FlashlightUtils.isFlashlightEnable()) {
                    return;
                }
                toggleFlashlight();
            }
        });
    }

    @Override
    public void initListeners() {

    }

    /**
     * The permission is requested on every tap and the toggle lives in onGranted, so a denial
     * leaves both the flashlight and the icon unchanged and only shows a toast.
     */
    private void toggleFlashlight() {
        PermissionUtils request = PermissionUtils.permission("CAMERA");
        // In the rationale case the request is repeated at once, with no explanation shown.
        request.rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest callback) {
                callback.again(true);
            }
        });
        request.callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                // enable holds the state before the toggle, so the icon is set for the new state
                // and then setFlashlightStatus flips it.
                boolean enable = FlashlightUtils.isFlashlightOn();
                binding.imageView.setImageResource(enable ? R.drawable.ic_flashlight_off : R.drawable.ic_flashlight_on);
                FlashlightUtils.setFlashlightStatus(!enable);
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                ToastUtils.showShort("请开启相机权限");
            }
        });
        request.request();
    }

    /**
     * Runs each time the screen leaves view, so returning always starts from the off icon after
     * FlashlightUtils.destroy() has been called.
     */
    @Override
    public void onStop() {
        super.onStop();
        FlashlightUtils.destroy();
        binding.imageView.setImageResource(R.drawable.ic_flashlight_off);
    }
}
