/*
 * Checks how MagnifierActivity routes the CameraX preview through its GLCameraView and splits the
 * zoom between camera and view. The seek bar and the left and right buttons set a total zoom. Up
 * to the camera's maximum of 8 the camera does all the zooming. Beyond 8 the camera stays at 8 and
 * the view scales by total / 8, with the total capped at 50. The zoom survives a restart, which
 * builds a new view, and a denied camera permission leaves nothing bound.
 */
package com.app.micai.zhichi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.util.Size;

import com.app.micai.zhichi.AppTest;
import com.app.micai.zhichi.ui.view.GLCameraView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MagnifierActivityTest extends AppTest {

    private ActivityController<MagnifierActivity> start() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(MagnifierActivity.class).setup();
    }

    private float cameraZoom(MagnifierActivity activity) {
        return activity.camera.getCameraInfo().getZoomState().getValue().getZoomRatio();
    }

    @Test
    public void previewGoesThroughTheGlViewAndTheBarAndButtonsZoomTheCamera() {
        MagnifierActivity activity = start().get();
        GLCameraView view = activity.cameraView;
        assertSame(activity.binding.seekContainer, view.getParent());
        // A surface request with a resolution shows that the preview was routed into the view.
        assertEquals(new Size(1920, 1080), view.surfaceRequest.getResolution()); // the view got the surface request

        activity.binding.seekBar.setProgress(5);
        // Progress maps one-to-one to zoom ratio here: 5 gives 5.
        assertEquals(5f, cameraZoom(activity), 0f);
        // Each button step is 1: right gives 6, and two lefts give 4. The view stays at 1 because
        // the camera covers the whole range.
        activity.binding.rightButton.performClick();
        assertEquals(6f, cameraZoom(activity), 0f);
        activity.binding.leftButton.performClick();
        activity.binding.leftButton.performClick();
        assertEquals(4f, cameraZoom(activity), 0f);
        assertEquals(1f, view.zoom, 0f);
    }

    @Test
    public void zoomBeyondTheCameraMaximumScalesTheViewCappedAt50AndSurvivesARestart() {
        ActivityController<MagnifierActivity> controller = start();
        MagnifierActivity activity = controller.get();

        activity.binding.seekBar.setProgress(20);
        // A total of 20 caps the camera at its maximum of 8, so the view takes the rest: 20 / 8 =
        // 2.5.
        assertEquals(8f, cameraZoom(activity), 0f); // the camera's maximum
        assertEquals(2.5f, activity.cameraView.zoom, 0f);
        // 80 is over the cap, so the total becomes 50 and the view zoom becomes 50 / 8 = 6.25.
        activity.setZoom(80);
        assertEquals(50 / 8f, activity.cameraView.zoom, 0f);

        GLCameraView before = activity.cameraView;
        // The restart builds a new GLCameraView, and the camera must be rebound with the same
        // split, 8 and 6.25.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle(); // the rebind runs on the main executor
        assertNotSame(before, activity.cameraView);
        assertEquals(8f, cameraZoom(activity), 0f);
        assertEquals(50 / 8f, activity.cameraView.zoom, 0f);
    }

    @Test
    public void deniedCameraPermissionToastsAndBindsNothing() throws Exception {
        MagnifierActivity activity = Robolectric.setupActivity(MagnifierActivity.class);
        denyPermissionRequest(activity);
        assertEquals("请开启相机权限", lastToast());
        // After the denial, neither a view nor a camera has been created.
        assertNull(activity.cameraView);
        assertNull(activity.camera);
    }
}
