/*
 * Checks how LevelActivity moves its bubble and two indicators, and what it prints, for
 * orientation events. After setup the test records each view's rest position and the positions of
 * its edge and end markers, which mark full deflection at 90°. Each expectation is the rest
 * position plus angle / 90 of the distance to that marker, with pitch past ±90° folded back. A
 * second test leaves out the sensor and expects a toast.
 */
package com.app.micai.zhichi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.micai.zhichi.AppTest;
import com.app.micai.zhichi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LevelActivityTest extends AppTest {

    private LevelActivity level;

    private void tilt(float pitch, float roll) {
        sendSensorEvent(Sensor.TYPE_ORIENTATION, 0, pitch, roll);
    }

    private View view(int id) {
        return level.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void orientationMovesBubbleAndIndicatorsAndShowsWholeDegrees() {
        addSensors(Sensor.TYPE_ORIENTATION);
        level = Robolectric.setupActivity(LevelActivity.class);
        // Runs anything posted during start-up before the rest positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        View bubble = view(R.id.bubble), xIndicator = view(R.id.x_indicator), yIndicator = view(R.id.y_indicator);
        float bubbleX = bubble.getX(), bubbleY = bubble.getY();
        float xStart = xIndicator.getX(), yStart = yIndicator.getY();
        // The edge and end markers give the full-deflection positions; the movement is taken as a
        // fraction of the distance between a rest position and its marker.
        float edgeX = view(R.id.bubble_edge).getX(), edgeY = view(R.id.bubble_edge).getY();
        float xEnd = view(R.id.x_indicator_end).getX(), yEnd = view(R.id.y_indicator_end).getY();

        // Pitch 90 puts the bubble and the y indicator at full deflection. Roll -45.9 moves them
        // 45.9 / 90 ≈ 0.51 of the way, on the side away from the markers. Both texts show whole
        // degrees, truncated: -45.9 reads -45.
        tilt(90, -45.9f);
        assertEquals(edgeY, bubble.getY(), 0.01);
        assertEquals(yEnd, yIndicator.getY(), 0.01);
        assertEquals(bubbleX + (bubbleX - edgeX) * 45.9f / 90, bubble.getX(), 0.01);
        assertEquals(xStart + (xStart - xEnd) * 45.9f / 90, xIndicator.getX(), 0.01);
        assertEquals("-45", text(R.id.roll_text));
        assertEquals("90", text(R.id.pitch_text));

        // past ±90° the pitch folds back: 135° sits where 45° does, -135° where -45° does
        tilt(135, 0);
        // Pitch 135 folds to 180 - 135 = 45, so the bubble sits halfway to the edge, while roll 0
        // leaves x at rest.
        assertEquals((bubbleY + edgeY) / 2, bubble.getY(), 0.01);
        assertEquals((yStart + yEnd) / 2, yIndicator.getY(), 0.01);
        assertEquals(bubbleX, bubble.getX(), 0.01);
        // -135 folds to -45, halfway on the other side, but the text still shows the raw -135.
        tilt(-135, 0);
        assertEquals(bubbleY + (bubbleY - edgeY) / 2, bubble.getY(), 0.01);
        assertEquals(yStart + (yStart - yEnd) / 2, yIndicator.getY(), 0.01);
        assertEquals("-135", text(R.id.pitch_text));
    }

    @Test
    public void withoutOrientationSensorToasts() {
        // No orientation sensor is added, so the activity finds none and toasts that the phone
        // does not support the feature.
        Robolectric.setupActivity(LevelActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("此手机不支持此功能", lastToast());
    }
}
