/*
 * Runs the protractor screen with chosen runtime permissions, checking the camera preview, turning
 * the arm by touch, and saving a composed picture to the media store. start grants permissions
 * before setup, then idles the main looper because the dial setup and the widened touch area are
 * posted. touch sends a single ACTION_DOWN in screen coordinates, offset from the arm's position
 * inside the content layout. labels reads the four text views under the dial in on-screen order,
 * so one string holds both readings.
 */
package com.app.micai.zhichi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.micai.zhichi.AppTest;
import com.app.micai.zhichi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

public class ProtractorActivityTest extends AppTest {

    private ProtractorActivity start(String... permissions) {
        // Granted before setup so that checks made while the activity is created already see them.
        shadowOf(app()).grantPermissions(permissions);
        ProtractorActivity activity = Robolectric.setupActivity(ProtractorActivity.class);
        shadowOf(Looper.getMainLooper()).idle(); // setupProtractor and the widened touch area are posted
        return activity;
    }

    /** Touches the screen at an offset from the arm's pivot end. */
    private void touch(ProtractorActivity activity, float dx, float dy) {
        View arm = activity.binding.secondView;
        int[] layout = new int[2];
        // The arm's x and y are relative to this layout, so adding the layout's screen offset
        // gives the arm's screen position.
        activity.binding.layout.getLocationOnScreen(layout); // below the title bar
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent; the assertions expect the arm to turn on that alone.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                layout[0] + arm.getX() + dx, layout[1] + arm.getY() + dy, 0));
    }

    /** The row under the dial as shown: each caption, then its value. */
    private String labels(ProtractorActivity activity) {
        String row = "";
        // Caption, value, caption, value, giving a string such as "角度 290° 余角 70°".
        for (int id : new int[] {R.id.text_view4, R.id.text_view3, R.id.text_view6, R.id.text_view5}) {
            row += ((TextView) activity.findViewById(id)).getText() + " ";
        }
        // trim drops the trailing space the loop leaves.
        return row.trim();
    }

    @Test
    public void previewBindsAndTouchingBesideTheArmTurnsItAndSetsBothLabels() {
        ProtractorActivity activity = start(Manifest.permission.CAMERA);
        // A non-null bitmap means frames reached the preview view.
        assertNotNull("preview streams", activity.binding.preview.getBitmap());
        // Starting readings; the two values sum to 360 (290 + 70), as do the later pairs.
        assertEquals("角度 290° 余角 70°", labels(activity));

        // up and to the right, outside the arm's own bounds: only the widened area reaches it
        touch(activity, 60, -60);
        // A touch 60 px right of and 60 px above the pivot turns the arm to -45 degrees, and the
        // readings become 225 and 135.
        assertEquals(-45f, activity.binding.secondView.getRotation(), 0f);
        assertEquals("角度 225° 余角 135°", labels(activity));

        // A touch straight left of the pivot gives a rotation of 180 and the readings 360 and 0.
        touch(activity, -100, 0);
        assertEquals(180f, activity.binding.secondView.getRotation(), 0f);
        assertEquals("角度 360° 余角 0°", labels(activity));
    }

    @Test
    public void saveAsksForStorageThenWritesOneJpegOfTheComposedSizeToTheAlbum() throws Exception {
        ProtractorActivity activity = start(Manifest.permission.CAMERA);
        activity.binding.button.performClick();
        // Denying the storage request must end in the storage-permission toast without writing an
        // image.
        denyPermissionRequest(activity);
        assertEquals("请检查存储权限是否正常开启", lastToast());

        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clearing the toast history lets the wait below see only the toast from the second save.
        ShadowToast.reset();
        activity.binding.button.performClick();
        // The save finishes asynchronously, so the test polls until a toast appears.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("图片已保存至相册", lastToast());

        ContentResolver resolver = app().getContentResolver();
        try (Cursor album = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE}, null, null, null)) {
            // Exactly one image: the denied first attempt wrote nothing.
            assertEquals(1, album.getCount());
            album.moveToFirst();
            assertEquals("image/jpeg", album.getString(1));
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Decodes only the header, which gives the picture size without loading pixels.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.getLong(0)))) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            // The saved JPEG must match the preview's pixel size; comparing one "WxH" string shows
            // both sizes on a mismatch.
            assertEquals(activity.binding.preview.getWidth() + "x" + activity.binding.preview.getHeight(),
                    bounds.outWidth + "x" + bounds.outHeight);
        }
    }
}
