package com.app.micai.zhichi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.app.micai.zhichi.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

public class ProtractorActivityTest extends AppTest {

    private ProtractorActivity start(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
        ProtractorActivity activity = Robolectric.setupActivity(ProtractorActivity.class);
        shadowOf(Looper.getMainLooper()).idle(); // setupProtractor and the widened touch area are posted
        return activity;
    }

    /** Touches the screen at an offset from the arm's pivot end. */
    private void touch(ProtractorActivity activity, float dx, float dy) {
        View arm = activity.binding.secondView;
        int[] layout = new int[2];
        activity.binding.layout.getLocationOnScreen(layout); // below the title bar
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                layout[0] + arm.getX() + dx, layout[1] + arm.getY() + dy, 0));
    }

    private String labels(ProtractorActivity activity) {
        return activity.binding.firstText.getText() + " " + activity.binding.secondText.getText();
    }

    @Test
    public void previewBindsAndTouchingBesideTheArmTurnsItAndSetsBothLabels() {
        ProtractorActivity activity = start(Manifest.permission.CAMERA);
        assertNotNull("preview streams", activity.binding.preview.getBitmap());
        assertEquals("290° 70°", labels(activity));

        // up and to the right, outside the arm's own bounds: only the widened area reaches it
        touch(activity, 60, -60);
        assertEquals(-45f, activity.binding.secondView.getRotation(), 0f);
        assertEquals("225° 135°", labels(activity));

        touch(activity, -100, 0);
        assertEquals(180f, activity.binding.secondView.getRotation(), 0f);
        assertEquals("360° 0°", labels(activity));
    }

    @Test
    public void saveAsksTheAlbumToStoreTheComposedPicture() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ProtractorActivity activity = start(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver resolver = shadowOf(app().getContentResolver());

        activity.binding.button.performClick();

        // The worker thread only reaches the album with a non-empty composed bitmap. Robolectric's
        // FakeMediaProvider then rejects utilcode's MIME type "image/*" (it cannot map it to a file
        // extension; Android's MediaProvider keeps the ".JPG" name), so the JPEG bytes and the
        // toast after it cannot be seen here.
        waitFor(() -> !resolver.getInsertStatements().isEmpty());
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        ContentValues values = insert.getContentValues();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("DCIM/" + app().getPackageName(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("image/*", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }
}
