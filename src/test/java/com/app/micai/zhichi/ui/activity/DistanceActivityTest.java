/*
 * Checks DistanceActivity's height input, the distance it derives from the pitch, and its help
 * dialog. The test grants the camera permission and gives the device an orientation sensor. It
 * enters a height of 0.5 through InputFragment and then sends pitch events, checking the angle and
 * distance texts. The readout changes on the first event and on the sixth but not on those in
 * between.
 */
package com.app.micai.zhichi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Sensor;
import android.os.Looper;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.app.micai.zhichi.AppTest;
import com.app.micai.zhichi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ui.dialog.InfoFragment;
import app.ui.dialog.InputFragment;

public class DistanceActivityTest extends AppTest {

    private DistanceActivity distance;

    private String text(int id) {
        return ((TextView) distance.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click lets the fragment transaction commit, so the lookup by tag finds the
     * dialog; it returns null when the click opened nothing.
     */
    private Object dialog(int opener, String tag) {
        distance.findViewById(opener).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return distance.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void heightDialogAndPitchGiveDistanceEveryFifthEvent() {
        addSensors(Sensor.TYPE_ORIENTATION);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        distance = Robolectric.setupActivity(DistanceActivity.class);
        // A non-null bitmap shows that the camera preview produced a frame.
        assertNotNull("preview streams", ((PreviewView) distance.findViewById(R.id.preview_view)).getBitmap());
        String before = text(R.id.status_text);

        InputFragment input = (InputFragment) dialog(R.id.controls_layout, "InputFragment");
        // Submitting with the field empty keeps the dialog open and leaves the status text as it
        // was.
        input.binding.button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(input.getDialog().isShowing());
        assertEquals(before, text(R.id.status_text));
        input.binding.editTextTextMultiLine.setText("0.5");
        input.binding.button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A valid height removes the fragment and shows the height in the status text.
        assertFalse(input.isAdded());
        assertEquals("0.5", text(R.id.status_text));

        // The first event (45°) updates the readout: 0.5 × tan 45° = 0.50 m. Events 2 to 5 (-60°)
        // leave it unchanged, as the check at i == 4 shows. The sixth event updates it again.
        float[] pitches = {45, -60, -60, -60, -60, -60};
        for (int i = 0; i < pitches.length; i++) {
            sendSensorEvent(Sensor.TYPE_ORIENTATION, 0, pitches[i], 0);
            if (i == 0 || i == 4) {
                assertEquals("镜头角度：45.00", text(R.id.hint_text));
                assertEquals("0.50 m", text(R.id.capture_text));
            }
        }
        // The angle is shown unsigned, so -60 reads 60.00, and 0.5 × tan 60° = 0.866, which is
        // shown as 0.87 m.
        assertEquals("镜头角度：60.00", text(R.id.hint_text));
        assertEquals("0.87 m", text(R.id.capture_text));

        InfoFragment info = (InfoFragment) dialog(R.id.flash_icon, "InfoFragment");
        assertTrue(info.getDialog().isShowing());
        // The help dialog's image must be built from the distance_help drawable.
        assertEquals(R.drawable.distance_help, shadowOf(info.binding.gridImage.getDrawable()).getCreatedFromResId());
    }
}
