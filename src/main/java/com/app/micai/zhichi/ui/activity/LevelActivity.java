/*
 * Drives a bubble level from orientation events, using pitch and roll. These move a centre dot in
 * two dimensions and one indicator along each axis, and two text views show the truncated roll and
 * pitch. Each view's rest position is captured once after layout. Every move maps an angle
 * linearly from that rest position toward a fixed reference view, reaching it at 90 degrees. Until
 * the positions are recorded, sensor events update only the text.
 */
package com.app.micai.zhichi.ui.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import app.ui.binding.OptionListBinding;

import com.blankj.utilcode.util.ToastUtils;

public class LevelActivity extends BaseActivity  implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor sensor;
    private OptionListBinding binding;
    /**
     * -1 marks a position not yet read; the move methods return early while it is still set.
     */
    private float startX = -1, targetX = -1;
    private float startY = -1, targetY = -1;

    @Override
    public View createView() {
        binding = OptionListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        recordInitialPositions();
    }

    /**
     * Posting to optionTwo defers the reads until the view's queue runs them after the layout
     * pass, so getX and getY give laid-out positions.
     */
    protected void recordInitialPositions() {
        binding.optionTwo.post(new Runnable() {
            @Override
            public void run() {
                startX = binding.optionTwo.getX();
                startY = binding.optionThree.getY();
                targetX = binding.optionOne.getX();
                targetY = binding.optionOne.getY();
            }
        });
    }

    /**
     * Offset = (rest - reference) / 90 × angle; with targetY 500, optionFour at Y 100 and pitch
     * 45, the dot goes to 500 - 400/90 × 45 = 300, halfway to the reference, while pitch 0 leaves
     * it at rest; both axes use optionFour as the reference.
     */
    private void moveCenterDot(float xVal, float yVal) {
        if (targetX == -1 || targetY == -1) {
            return;
        }
        // 超过 ±90° 的俯仰角折回到 ±90° 以内
        if (xVal > 90) {
            // For example 120 becomes 60 and -150 becomes -30, so past vertical the dot moves back
            // toward rest.
            xVal = 180 - xVal;
        }
        if (xVal < -90) {
            xVal = -180 - xVal;
        }
        binding.optionOne.setY(targetY - (targetY - binding.optionFour.getY()) / 90 * xVal);
        binding.optionOne.setX(targetX - (targetX - binding.optionFour.getX()) / 90 * yVal);
    }

    /**
     * Roll is used without folding; at roll 90 optionTwo sits exactly at optionFive's x.
     */
    private void moveXIndicator(float yVal) {
        if (startX == -1) {
            return;
        }
        binding.optionTwo.setX(startX - (startX - binding.optionFive.getX()) / 90 * yVal);
    }

    /**
     * Uses the same fold as moveCenterDot, so the y indicator and the dot agree beyond ±90; at
     * pitch 90 optionThree reaches optionSix's y.
     */
    private void moveYIndicator(float xVal) {
        if (startY == -1) {
            return;
        }
        if (xVal > 90) {
            xVal = 180 - xVal;
        }
        if (xVal < -90) {
            xVal = -180 - xVal;
        }
        binding.optionThree.setY(startY - (startY - binding.optionSix.getY()) / 90 * xVal);
    }

    @Override
    public void onPause() {
        super.onPause();
        // sensorManager is assigned in onResume, which runs before every onPause; unregistering
        // stops updates while the screen is hidden.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // Without an orientation sensor only a toast is shown; the activity stays open with the
        // views at rest.
        if (sensor == null) {
            ToastUtils.showLong("此手机不支持此功能");
        } else {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 只处理方向传感器
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // 获取俯仰角和横滚角
            float xVal = event.values[1];
            float yVal = event.values[2];
            moveXIndicator(yVal);
            moveYIndicator(xVal);
            moveCenterDot(xVal, yVal);
            // The int cast truncates toward zero, so 12.9 shows "12" and -0.7 shows "0".
            binding.titleText.setText(((int) yVal) + "");
            binding.subtitleText.setText(((int) xVal) + "");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
