/*
 * Checks the update dialog that MainActivity shows after its start-up version check, with a local
 * API server that reports latest version 2 and the update type each test picks. showDialog starts
 * the server, sets up the activity and runs the main looper until the fragment tagged
 * "UpdateDialog" is attached. Type 1 is checked on the download button: first a progress dialog,
 * then an install intent for the saved APK, or a toast when the download fails. Type 2 is checked
 * on the back key, which finishes the activity.
 */
package app.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.app.micai.zhichi.AppTest;
import com.app.micai.zhichi.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class UpdateDialogTest extends AppTest {

    /**
     * Set by showDialog so that tests can check afterwards whether the back key finished the
     * activity.
     */
    private MainActivity main;

    /** The home screen with the update dialog its start-up check showed. */
    private UpdateDialog showDialog(int updateType) throws Exception {
        startServer(2, updateType);
        main = Robolectric.setupActivity(MainActivity.class);
        // The version check's answer arrives over the network and is posted to the main looper, so
        // setupActivity returns before the dialog exists; waitFor idles the looper and fails after
        // 10 seconds.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        return (UpdateDialog) main.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
    }

    private static void pressBack(UpdateDialog dialog) {
        // The key goes to the dialog's own window, so the dialog's key handling decides what back
        // does, not the activity's.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void buttonDownloadsWithProgressThenStartsInstaller() throws Exception {
        UpdateDialog dialog = showDialog(1);
        dialog.binding.button.performClick();
        assertTrue(dialog.progressDialog.isShowing());

        // Peek leaves the intent queued, so nextStarted on the next line can still take it.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        File apk = new File(app().getExternalCacheDir(), "update_app.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("update_app.apk"));
        // More than 256 * 1024 = 262144 bytes on disk shows the response body was written to the
        // file, not just created.
        assertTrue(apk.length() > 256 * 1024);
        assertEquals(100, dialog.progressDialog.getProgress());
        assertFalse(dialog.progressDialog.isShowing());

        // With type 1, back after the install intent leaves the home screen running, unlike the
        // forced case below.
        pressBack(dialog);
        assertFalse(main.isFinishing());
    }

    @Test
    public void failedDownloadToasts() throws Exception {
        UpdateDialog dialog = showDialog(1);
        // Stopping the server before the click makes the download request fail.
        server.stop();
        dialog.binding.button.performClick();

        // The failure path closes the progress dialog, so its closing marks when the toast can be
        // read.
        waitFor(() -> !dialog.progressDialog.isShowing());
        assertEquals("下载失败,请重试", lastToast());
        assertNull(nextStarted());
    }

    @Test
    public void forcedUpdateBackExitsTheApp() throws Exception {
        // Type 2 is the forced update: back here finishes MainActivity instead of just closing the
        // dialog.
        pressBack(showDialog(2));
        assertTrue(main.isFinishing());
    }
}
