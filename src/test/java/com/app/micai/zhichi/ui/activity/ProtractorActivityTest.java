package com.app.micai.zhichi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.app.micai.zhichi.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;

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

    /** Plays the device's media provider: an insert gets a row whose file the picture is written to. */
    public static class AlbumProvider extends ContentProvider {
        static ContentValues inserted;
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted = new ContentValues(values);
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            picture = new File(getContext().getCacheDir(), "album.jpg");
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void saveWritesTheComposedPictureToTheAlbum() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(AlbumProvider.class, MediaStore.AUTHORITY);
        ProtractorActivity activity = start(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        activity.binding.button.performClick();

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("图片已保存至相册", lastToast());
        assertEquals("DCIM/" + app().getPackageName(), AlbumProvider.inserted.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue(AlbumProvider.picture.length() > 0);
    }
}
