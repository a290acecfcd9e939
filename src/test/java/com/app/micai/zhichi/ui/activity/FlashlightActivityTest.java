/*
 * Checks FlashlightActivity's torch button, which drives utilcode's FlashlightUtils on top of
 * Robolectric's shadow Camera. start sets whether the device reports a flash, grants the camera
 * permission and runs the activity through setup. Tests read the Camera that FlashlightUtils holds
 * in a static field to check the flash mode and its release, and read the button's drawable
 * resource id to check the icon.
 */
package com.app.micai.zhichi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.widget.ImageView;

import com.app.micai.zhichi.AppTest;
import com.app.micai.zhichi.R;
import com.blankj.utilcode.util.FlashlightUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class FlashlightActivityTest extends AppTest {

    private ActivityController<FlashlightActivity> start(boolean flash) {
        // The flash feature is set before the activity is built, so the activity sees the chosen
        // value from the start.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(FlashlightActivity.class).setup();
    }

    private static int icon(ImageView button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /** utilcode drives the torch through the android.hardware.Camera it keeps here. */
    private static Camera torch() {
        return ReflectionHelpers.getStaticField(FlashlightUtils.class, "mCamera");
    }

    @Test
    public void tapsToggleTheTorchAndItsIconAndStoppingTurnsItOff() {
        ActivityController<FlashlightActivity> controller = start(true);
        ImageView button = controller.get().findViewById(R.id.image_view);

        button.performClick();
        // Read only after the first tap, because that tap is what opened the camera.
        Camera torch = torch();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, torch.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flashlight_on, icon(button));

        button.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, torch.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flashlight_off, icon(button));

        // A third tap turns the torch on again, so that stopping the activity is what has to turn
        // it off, release the camera and reset the icon.
        button.performClick();
        controller.pause().stop();
        assertTrue(shadowOf(torch).isReleased());
        assertEquals(R.drawable.ic_flashlight_off, icon(button));
    }

    @Test
    public void withoutAFlashATapDoesNothing() {
        // Without a flash, a tap changes nothing: the icon stays off and no camera is ever opened,
        // so the static field stays null.
        ImageView button = start(false).get().findViewById(R.id.image_view);
        button.performClick();
        assertEquals(R.drawable.ic_flashlight_off, icon(button));
        assertNull(torch());
    }
}
