/*
 * Compass and location screen. After location permission is granted it starts a LocationHelper
 * whose LocationReceiver writes address, latitude, longitude and altitude into the layout. Between
 * onResume and onPause it listens to the orientation, magnetic and accelerometer sensors:
 * orientation events rotate the divider and show a direction name, while magnetic and
 * accelerometer readings are kept in shared fields and combined by updateOrientation into a number
 * shown in fifthValue.
 */
package com.app.micai.zhichi.ui.activity;

import android.app.Service;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import app.location.LocationHelper;
import app.ui.binding.UnitResultBinding;
import app.util.CoordinateFormatter;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import java.util.List;

public class CompassActivity extends BaseActivity implements SensorEventListener {

   public UnitResultBinding binding;

   public Sensor orientationSensor;
   public SensorManager sensorManager;

   public float currentDegree;
   public LocationHelper locationHelper;
   /**
    * Row-major 3x3 output buffer for getRotationMatrix, reused on every update.
    */
   public float[] rotationMatrix = new float[9];
   /**
    * gravity and geomagnetic hold the latest event arrays and stay null until the first reading of
    * each arrives; updateOrientation does nothing until both are set.
    */
   public float[] gravity = null;
   public float[] geomagnetic = null;

   public float[] I = new float[9];

   @Override
   public View createView() {
      binding = UnitResultBinding.inflate(getLayoutInflater());
      return binding.getRoot();
   }

   @Override
   public void setupView() {
      // Sensors are registered in onResume; here only the permission request starts, and location
      // begins from its callback.
      requestLocationPermission();
   }

   @Override
   public void initData() {

   }

   @Override
   public void initListeners() {

   }

   public final void startCompass() {

      try {
         locationHelper = new LocationHelper();
         // Fixes arrive through LocationReceiver, which forwards them to updateLocation.
         locationHelper.init(this.getApplicationContext(), new LocationReceiver());
         locationHelper.start();

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * 根据加速度计与地磁传感器的数据计算并显示结果。
    */
   public final void updateOrientation() {
      // 加速度計から得た値と地磁気センサから得た値から回転行列を取得
      if (gravity != null && geomagnetic != null) {
         // On false the matrix could not be computed, and fifthValue keeps its last text.
         boolean success = SensorManager.getRotationMatrix(rotationMatrix, I,
               gravity, geomagnetic);

         if (success) {
            /* 由倾角矩阵、旋转矩阵与地磁数据计算 */
            float azimuth = I[3] * rotationMatrix[0] + I[4]
                  * rotationMatrix[3] + I[5] * rotationMatrix[6];
            azimuth *= geomagnetic[0];
            azimuth += (I[3] * rotationMatrix[1] + I[4] * rotationMatrix[4] + I[5]
                  * rotationMatrix[7])
                  * geomagnetic[1];
            azimuth += (I[3] * rotationMatrix[2] + I[4] * rotationMatrix[5] + I[5]
                  * rotationMatrix[8])
                  * geomagnetic[2];

            binding.fifthValue.setText(azimuth + "");
         }
      }


   }

   public final void requestLocationPermission() {
      PermissionUtils permissionUtils = PermissionUtils.permission("LOCATION");
      permissionUtils.rationale(new PermissionUtils.OnRationaleListener() {
         @Override
         public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest callback) {
            // again(true) continues the request after the rationale instead of cancelling it.
            callback.again(true);
         }
      });
      permissionUtils.callback(new PermissionUtils.FullCallback() {
         @Override
         public void onGranted(List<String> granted) {
            // The location helper is created only on grant. If permission is denied, locationHelper
            // stays null and onDestroy skips stopping it.
            startCompass();
         }

         @Override
         public void onDenied(List<String> deniedForever, List<String> denied) {
            // Covers both denied and permanently denied; no retry follows.
            ToastUtils.showShort("请开启定位权限");
         }
      });
      permissionUtils.request();

   }

   public final void updateLocation(BDLocation location) {
      // Double.MIN_VALUE is the smallest positive double; a longitude exactly equal to it is
      // treated as no fix and leaves the fields untouched.
      if (location != null && location.getLongitude() != Double.MIN_VALUE) {
         // 地址
         binding.thirdValue.setText(location.getAddrStr());
         // 纬度
         binding.secondValue.setText(CoordinateFormatter.toDegreeMinuteSecond(location.getLatitude()));
         // 经度
         binding.fourthValue.setText(CoordinateFormatter.toDegreeMinuteSecond(location.getLongitude()));
         // 海拔
         binding.firstValue.setText(location.getAltitude() + "");
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (locationHelper != null) {
         locationHelper.stop();
      }
   }

   @Override
   public void onPause() {
      super.onPause();

      // sensorManager was set in onResume, which precedes onPause in the activity lifecycle, so it
      // is not null here.
      sensorManager.unregisterListener(this);
   }

   @Override
   public void onResume() {
      super.onResume();

      // get the sensor manager
      sensorManager = (SensorManager) getSystemService(Service.SENSOR_SERVICE);

      // get the orientation sensor
      orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

      // Without an orientation sensor only the heading text and divider stay idle; the magnetic
      // and accelerometer listeners are still registered below.
      if (orientationSensor == null) {

         ToastUtils.showLong("此手机不支持此功能");

      } else {

         // register for the orientation sensor
         sensorManager.registerListener(this, orientationSensor,
               SensorManager.SENSOR_DELAY_NORMAL);
      }

      Sensor magnetometer = sensorManager
            .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
      if (magnetometer != null) {
         sensorManager.registerListener(this, magnetometer,
               SensorManager.SENSOR_DELAY_NORMAL);
      }

      Sensor accelerometer = sensorManager
            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      if (accelerometer != null) {
         sensorManager.registerListener(this, accelerometer,
               SensorManager.SENSOR_DELAY_NORMAL);
      }

   }

   @Override
   public void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   @Override
   public void onSensorChanged(SensorEvent event) {
      switch (event.sensor.getType()) {
         case Sensor.TYPE_MAGNETIC_FIELD:
            geomagnetic = event.values;

            // 地磁数据更新后重新计算
            updateOrientation();
            break;
         case Sensor.TYPE_ACCELEROMETER:
            gravity = event.values;

            // 加速度数据更新后重新计算
            updateOrientation();
            break;
         case Sensor.TYPE_ORIENTATION:

            // For this sensor type values[0] is the heading in degrees, measured clockwise from
            // north.
            float degree = event.values[0];

            currentDegree = degree;

            // Negated so the divider turns against the device's rotation.
            binding.divider.setRotation(-degree);

            // The cast truncates toward zero, e.g. 359.7 becomes 359.
            int offsetDegree = (int) degree;

            String directionName = getDirectionName(degree);

            // For a heading of 100.4 this shows "东 100°".
            binding.sixthValue.setText(directionName + " " + offsetDegree + "°");
      }
   }

   /**
    * Maps a heading to one of eight 45° sectors centred on the compass points; upper bounds are
    * inclusive, so 22.5 gives 北 and 67.5 gives 东北. Values below 0 fall into 北, and NaN matches no
    * branch and returns an empty string.
    */
   public final String getDirectionName(float degree) {

      //方向
      String direction = "";

      //北
      if (degree <= 22.5 || degree >= 337.5) {
         direction = "北";

         //东北
      } else if (22.5 < degree && degree <= 67.5) {
         direction = "东北";

         //东
      } else if (67.5 < degree && degree <= 112.5) {
         direction = "东";

         //东南
      } else if (112.5 < degree && degree <= 157.5) {
         direction = "东南";

         //南
      } else if (157.5 < degree && degree <= 202.5) {
         direction = "南";

         //西南
      } else if (202.5 < degree && degree <= 247.5) {
         direction = "西南";

         //西
      } else if (247.5 < degree && degree <= 292.5) {
         direction = "西";

         //西北
      } else if (292.5 < degree && degree < 337.5) {
         direction = "西北";
      }

      return direction;

   }

   /**
    * Inner class so its callback can reach this activity's updateLocation and binding.
    */
   public class LocationReceiver extends BDAbstractLocationListener {

      @Override
      public void onReceiveLocation(BDLocation bdLocation) {
         updateLocation(bdLocation);
      }

   }
}
