package com.app.micai.zhichi.ui.activity;

import android.annotation.SuppressLint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import b.c.b.f1;
import b.c.b.j2;
import b.c.b.n1;
import b.c.c.e_2;

import app.ui.binding.CameraPreviewBinding;
import app.ui.dialog.InfoFragment;
import app.ui.dialog.InputFragment;
import c.c.a.d.t;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

/**
 * Measures horizontal distance from a user-entered camera height and the pitch angle of the
 * orientation sensor, over a live rear-camera preview.
 */
public class DistanceActivity extends BaseActivity implements SensorEventListener {

    private j2 preview; // 预览实例
    private f1 camera; // 相机实例
    private e_2 cameraProvider; // 相机提供者
    private SensorManager sensorManager = null;
    private Sensor sensor = null;
    private CameraPreviewBinding binding;
    private int height;//相机高度
    private int frameCount;//帧数
    private float angle;
    private InputFragment rangeSource = InputFragment.newInstance();
    private InfoFragment photoSaver = InfoFragment.newInstance();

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
                // Both dialogs are fields created once, so each tap shows the same instance under
                // its class-name tag.
                photoSaver.X1(q(), photoSaver.getClass().getSimpleName());
            }
        });

        binding.controlsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rangeSource.X1(q(), rangeSource.getClass().getSimpleName());
            }
        });

        rangeSource.setListener(new InputFragment.InputListener() {
            @Override
            public void onInput(String str) {
                binding.statusText.setText(str+"");
                Double aDouble = Double.valueOf(str);
                // The entered value is cut to a whole number before scaling, so "1.75" gives 100
                // and "0.5" gives 0, which then makes every distance 0.
                height = aDouble.intValue() * 100;
            }
        });
    }

    @Override
    public void initData() {
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        t request = t.B("CAMERA");
        // The rationale step always answers true, so the request goes on without waiting for the
        // user.
        request.D(new t.d_2() {
            @Override
            public void a(UtilsTransActivity activity, t.d_2.a_2 callback) {
                callback.a(true);
            }
        });
        request.q(new t.b_2() {
            @Override
            public void a(List<String> permissions) {
                // The camera is bound only once the permission is granted; on denial only a toast
                // is shown and the preview stays empty.
                bindCamera();
            }

            @Override
            public void b(List<String> cannotApply, List<String> deniedList) {
                ToastUtils.r("请开启相机权限");
            }
        });
        request.E();
    }

    private void bindCamera() {
        final c.e.b.a.a.a_2<e_2> future = e_2.c(this);
        // The provider future is read inside its completion listener, so get() here returns at
        // once instead of blocking.
        future.a(new Runnable() {
            @SuppressLint("RestrictedApi")
            @Override
            public void run() {
                try {
                    preview = new j2.b_2().c();
                    n1.a_2 builder = new n1.a_2();
                    // 后置镜头
                    builder.d(1);
                    n1 cameraSelector = builder.b();
                    cameraProvider = future.get();
                    // Runs before the new binding so that a repeated call does not bind the camera
                    // twice.
                    cameraProvider.k();
                    camera = cameraProvider.b(DistanceActivity.this, cameraSelector, preview);
                    // The surface is attached after binding; until then the preview view shows
                    // nothing.
                    preview.R(binding.previewView.getSurfaceProvider());
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }, b.i.e.a_2.g(this));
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
        // The listener is registered here and removed in onPause, so readings stop while the
        // screen is hidden.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        } else {
            ToastUtils.s("此手机不支持此功能");
            // Without an orientation sensor no distance can be computed, so the screen closes.
            finish();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only the size of the pitch is used; tilting forward or back gives the same result.
        angle = Math.abs(event.values[1]);
        // Text is refreshed on every fifth event only, to keep the reading from flickering.
        if (frameCount % 5 == 0) {
            binding.hintText.setText("镜头角度：" + String.format(Locale.CHINA, "%.2f", angle));
        }
        // 距离 = 高度 × tan(镜头角度)
        float value = (float) (height * Math.tan(angle * Math.PI / 180));
        // From here on angle holds the distance, not the angle; the next event overwrites it
        // again.
        angle = value;
        if (angle < 0) {
            angle = -angle;
        }
        if (frameCount % 5 == 0) {
            binding.captureText.setText(String.format(Locale.CHINA, "%.2f",  angle / 100) + " m");
        }
        frameCount++;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
