/*
 * Checks CompassActivity against Robolectric's shadow sensors, location manager and geocoder. The
 * first test sends heading, accelerometer and magnetometer events and then a GPS fix, and reads
 * each result from the activity's text bindings. The second test calls getDirectionName on either
 * side of every sector edge. The third test denies the location permission request and expects a
 * toast.
 */
package com.app.micai.zhichi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.app.micai.zhichi.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;


public class CompassActivityTest extends AppTest {

    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;

    @Test
    public void sensorsGiveHeadingAndFieldAndLocationFixIsShown() {
        // sendSensorEvent looks up the device's default sensor of each type, so all three types
        // must be added before any event is sent.
        addSensors(Sensor.TYPE_ORIENTATION, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        // Granted before setup, so the activity does not start the permission request that the
        // last test denies.
        shadowOf(app()).grantPermissions(FINE, COARSE);
        CompassActivity compass = Robolectric.setupActivity(CompassActivity.class);

        sendSensorEvent(Sensor.TYPE_ORIENTATION, 30.7f, 0, 0);
        // 30.7° lies in the north-east sector (22.6° to 67.5°) and is shown as whole degrees, 30.
        // The dial turns the other way, by -30.7°.
        assertEquals("东北 30°", compass.binding.sixthValue.getText().toString());
        assertEquals(-30.7f, compass.binding.divider.getRotation(), 0.001);

        sendSensorEvent(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
        sendSensorEvent(Sensor.TYPE_MAGNETIC_FIELD, 0, 30, -40);
        // The field reading shown is the vector length: sqrt(0² + 30² + (-40)²) = sqrt(2500) = 50.
        assertEquals(50, Double.parseDouble(compass.binding.fifthValue.getText().toString()), 0.01);

        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "北京市东城区");
        // The geocoder is a private field of the location client, so it is read by reflection to
        // give its shadow the address that it returns.
        Geocoder geocoder = ReflectionHelpers.getField(compass.locationHelper.locationClient, "geocoder");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9073);
        fix.setLongitude(116.391);
        fix.setAltitude(43.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // Degrees, minutes, seconds: 0.9073 × 60 = 54.438, so 54', and 0.438 × 60 = 26.28".
        // Likewise for 116.391: 0.391 × 60 = 23.46, so 23', and 0.46 × 60 = 27.6".
        assertEquals("39°54'26.28\"", compass.binding.secondValue.getText().toString());
        assertEquals("116°23'27.6\"", compass.binding.fourthValue.getText().toString());
        assertEquals("43.5", compass.binding.firstValue.getText().toString());
        assertEquals("北京市东城区", compass.binding.thirdValue.getText().toString());
    }

    @Test
    public void directionSectorsAre45DegreesCentredOnEachPoint() {
        // get() without setup() creates the activity without running its lifecycle;
        // getDirectionName is called directly, with no views or sensors.
        CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).get();
        // Each pair straddles a sector edge 45° apart: 22.5 is still north and 22.6 is north-east,
        // so an edge value belongs to the sector below it. The exception is 337.5, which is north
        // while 337.4 is north-west.
        float[] degrees = {0, 22.5f, 22.6f, 67.5f, 67.6f, 112.5f, 112.6f, 157.5f, 157.6f,
                202.5f, 202.6f, 247.5f, 247.6f, 292.5f, 292.6f, 337.4f, 337.5f, 359.9f};
        // Split on spaces so that index i lines up with degrees[i].
        String names = "北 北 东北 东北 东 东 东南 东南 南 南 西南 西南 西 西 西北 西北 北 北";
        for (int i = 0; i < degrees.length; i++) {
            assertEquals(names.split(" ")[i], compass.getDirectionName(degrees[i]));
        }
    }

    @Test
    public void deniedLocationPermissionToasts() throws Exception {
        // No permission is granted, so setup starts the request screen that denyPermissionRequest
        // answers.
        denyPermissionRequest(Robolectric.setupActivity(CompassActivity.class));
        assertEquals("请开启定位权限", lastToast());
    }
}
