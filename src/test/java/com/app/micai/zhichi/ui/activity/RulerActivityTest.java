/*
 * Checks the ruler screen's millimetre ticks, centimetre labels and the two draggable markers that
 * read distances in centimetres. Every expected size comes from the activity's own pixelsPerMm, so
 * the checks hold at any density. drag sends one ACTION_MOVE at the given position and returns the
 * reading the move produced.
 */
package com.app.micai.zhichi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.micai.zhichi.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ui.binding.PanelGridBinding;

public class RulerActivityTest extends AppTest {

    private static String drag(View marker, float rawX, float rawY, TextView reading) {
        // With no offset set, MotionEvent.obtain puts the given x and y in both the local and the
        // raw coordinates.
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, rawX, rawY, 0));
        return reading.getText().toString();
    }

    @Test
    public void drawsMmTicksWithCmLabelsAndMarkersReadCm() {
        RulerActivity ruler = Robolectric.setupActivity(RulerActivity.class);
        // Runs posted work so the frames have sizes and children before they are measured.
        shadowOf(Looper.getMainLooper()).idle();
        PanelGridBinding b = ruler.binding;
        float mm = ruler.pixelsPerMm;
        // Whole millimetres that fit along each scale; a 600 px scale at 10 px per mm gives 60
        // ticks.
        int side = (int) (b.firstFrame.getHeight() / mm);
        int bottom = (int) (b.thirdFrame.getWidth() / mm);
        // each label strip runs along its scale
        assertEquals(b.firstFrame.getHeight(), b.secondFrame.getHeight());
        assertEquals(b.thirdFrame.getWidth(), b.fourthFrame.getWidth());
        assertEquals(side, b.firstFrame.getChildCount());
        assertEquals(bottom, b.thirdFrame.getChildCount());
        // One label per whole centimetre after the start: a 60 mm scale gives (60 - 1) / 10 = 5
        // labels.
        assertEquals((side - 1) / 10, b.secondFrame.getChildCount());
        assertEquals((bottom - 1) / 10, b.fourthFrame.getChildCount());
        TextView twoCm = (TextView) b.fourthFrame.getChildAt(1);
        assertEquals("2", twoCm.getText().toString());
        // The bottom scale counts from its right edge, so the "2" label is centred 20 mm left of
        // the frame's width.
        assertEquals(b.thirdFrame.getWidth() - 20 * mm, twoCm.getX() + twoCm.getLayoutParams().width / 2f, 0.01);
        // The side scale counts down from its top, so tick 30 sits 30 mm below it.
        assertEquals(30 * mm, b.firstFrame.getChildAt(30).getY(), 0.01);

        int width = b.thirdFrame.getWidth();
        float half = b.footerLayout.getWidth() / 2f;
        // Moving the footer marker to 30 mm from the right end reads 3.0cm.
        assertEquals("3.0cm", drag(b.footerLayout, width - 30 * mm, 0, b.secondText));
        String end = drag(b.footerLayout, half, 0, b.secondText);
        // A move far past the left end reads the same as centring the marker at half its width,
        // and the marker stops at x = 0, so the drag is clamped.
        assertEquals(end, drag(b.footerLayout, -500, 0, b.secondText));
        assertEquals(0, b.footerLayout.getX(), 0);

        float top = b.firstFrame.getY();
        // The header marker reads from the top of the side scale: 42 mm below it gives 4.2cm.
        assertEquals("4.2cm", drag(b.headerLayout, 0, top + 42 * mm, b.firstText));
        String topEnd = drag(b.headerLayout, 0, top + b.headerLayout.getHeight() / 2f, b.firstText);
        // Dragging above the scale clamps the same way: the reading equals the one at the top, and
        // the marker rests at the scale's top.
        assertEquals(topEnd, drag(b.headerLayout, 0, top - 500, b.firstText));
        assertEquals(top, b.headerLayout.getY(), 0);
    }
}
