/*
 * Estimates the horizontal distance to a point on the ground from the camera's height and the
 * phone's tilt, with a back-camera preview as the aiming view. The user types the height in metres
 * through the input dialog, and it is kept in centimetres. The camera is bound only after the
 * CAMERA permission is granted from initData. While the activity is resumed, each orientation
 * event's pitch becomes a distance of height times tan(angle). The angle and the distance in
 * metres are written to the screen on every fifth event.
 */
package com.app.micai.zhichi.ui.activity;

import android.annotation.SuppressLint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import app.ui.binding.CameraPreviewBinding;
import app.ui.dialog.InfoFragment;
import app.ui.dialog.InputFragment;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class DistanceActivity extends BaseActivity implements SensorEventListener {

    private Preview preview; // 预览实例
    private Camera camera; // 相机实例
    private ProcessCameraProvider cameraProvider; // 相机提供者
    private SensorManager sensorManager = null;
    private Sensor sensor = null;
    private CameraPreviewBinding binding;
    /**
     * Camera height in centimetres, set by the input dialog; it stays 0 until the user enters one,
     * so every distance shown before that is 0.00 m.
     */
    private int height;//相机高度
    /**
     * Count of orientation events received, used only to refresh the two text views on events 0,
     * 5, 10 and so on.
     */
    private int frameCount;//帧数
    /**
     * Holds the absolute pitch in degrees at the start of onSensorChanged and is then overwritten
     * with the distance in centimetres.
     */
    private float angle;
    private InputFragment heightDialog = InputFragment.newInstance();
    private InfoFragment helpDialog = InfoFragment.newInstance();

    @Override
    public View createView() {
        binding = CameraPreviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListeners() {
        binding.flashIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.show(getSupportFragmentManager(), helpDialog.getClass().getSimpleName());
            }
        });

        binding.controlsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heightDialog.show(getSupportFragmentManager(), heightDialog.getClass().getSimpleName());
            }
        });

        // Receives the dialog text; statusText shows it as typed before it is parsed, so text
        // Double.valueOf cannot read throws NumberFormatException after the label has already
        // changed.
        heightDialog.setListener(new InputFragment.InputListener() {
            @Override
            public void onInput(String str) {
                binding.statusText.setText(str);
                // Metres to centimetres, so "1.75" gives 175 and "0.5" gives 50.
                height = (int) Math.round(Double.valueOf(str) * 100);
            }
        });
    }

    @Override
    public void initData() {
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        PermissionUtils request = PermissionUtils.permission("CAMERA");
        // Whenever a rationale would be shown, the request is repeated at once with again(true)
        // and no explanation.
        request.rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest callback) {
                callback.again(true);
            }
        });
        request.callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                bindCamera();
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                ToastUtils.showShort("请开启相机权限");
            }
        });
        // A refusal only shows a toast; the screen then has no preview, but sensor readings keep
        // updating.
        request.request();
    }

    private void bindCamera() {
        // The provider arrives asynchronously; the listener runs on the main executor, so
        // future.get() there returns the ready provider and binding happens on the UI thread.
        final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        future.addListener(new Runnable() {
            @SuppressLint("RestrictedApi")
            @Override
            public void run() {
                try {
                    preview = new Preview.Builder().build();
                    CameraSelector.Builder builder = new CameraSelector.Builder();
                    // 后置镜头
                    builder.requireLensFacing(CameraSelector.LENS_FACING_BACK);
                    CameraSelector cameraSelector = builder.build();
                    cameraProvider = future.get();
                    // Clears any use cases bound earlier so only this back-lens preview is tied to
                    // the activity's lifecycle.
                    cameraProvider.unbindAll();
                    camera = cameraProvider.bindToLifecycle(DistanceActivity.this, cameraSelector, preview);
                    preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
                } catch (ExecutionException e) {
                    // Failures are only printed, leaving the preview empty.
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }, ContextCompat.getMainExecutor(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        } else {
            ToastUtils.showLong("此手机不支持此功能");
            finish();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[1] is the pitch in degrees; the absolute value makes tilting either way give the
        // same reading.
        angle = Math.abs(event.values[1]);
        if (frameCount % 5 == 0) {
            binding.hintText.setText("镜头角度：" + String.format(Locale.CHINA, "%.2f", angle));
        }
        // 距离 = 高度 × tan(镜头角度)
        angle = (float) (height * Math.tan(angle * Math.PI / 180));
        // tan is negative between 90 and 180 degrees, so the sign is dropped: height 100 at 135
        // degrees gives 100 × tan(135°) = -100, shown as 1.00 m.
        if (angle < 0) {
            angle = -angle;
        }
        if (frameCount % 5 == 0) {
            // Centimetres divided by 100 give metres: height 175 at 45 degrees yields 175.00,
            // shown as "1.75 m".
            binding.captureText.setText(String.format(Locale.CHINA, "%.2f",  angle / 100) + " m");
        }
        frameCount++;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
