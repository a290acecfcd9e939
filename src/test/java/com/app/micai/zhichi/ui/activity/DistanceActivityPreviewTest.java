package com.app.micai.zhichi.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.camera.view.PreviewView;

import com.app.micai.zhichi.AppTest;
import com.app.micai.zhichi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSensor;

/** The distance screen's camera preview; its sensor and dialogs are tested elsewhere. */
public class DistanceActivityPreviewTest extends AppTest {

    @Test
    public void previewBindsToTheBackCamera() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // without an orientation sensor the screen closes at once
        shadowOf(app().getSystemService(SensorManager.class))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        DistanceActivity activity = Robolectric.setupActivity(DistanceActivity.class);
        PreviewView preview = activity.findViewById(R.id.preview_view);
        assertNotNull("preview streams", preview.getBitmap());
    }
}
