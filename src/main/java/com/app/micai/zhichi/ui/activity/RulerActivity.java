/*
 * Draws millimetre scales along a vertical frame and a horizontal frame, and shows how far two
 * draggable markers are from each scale's origin in centimetres. pixelsPerMm converts screen
 * pixels to physical millimetres for all of this. Drawing and listener setup are posted so they
 * run after layout, when frame sizes are known. The horizontal scale counts from the right edge
 * leftward, and the vertical one from the top of firstFrame downward.
 */
package com.app.micai.zhichi.ui.activity;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.binding.PanelGridBinding;
import app.util.DecimalMath;

import com.blankj.utilcode.util.SizeUtils;

public class RulerActivity extends BaseActivity {

    public PanelGridBinding binding;

    /**
     * Pixels in one physical millimetre, from the display metrics. At 16 px/mm, 160 px is 1 cm.
     */
    public float pixelsPerMm;

    @Override
    public View createView() {
        binding = PanelGridBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        pixelsPerMm = SizeUtils.applyDimension(1.0f, TypedValue.COMPLEX_UNIT_MM);
        binding.thirdFrame.post(new Runnable() {
            @Override
            public void run() {
                drawHorizontalScale();
                drawVerticalScale();
                setupHorizontalDrag();
                setupVerticalDrag();

                // Distance from thirdFrame's right edge to the footer's centre. With width 1000,
                // footer x 500 and footer width 40: 1000 - 500 - 20 = 480 px, which is 30 mm at 16
                // px/mm, shown as 3.0cm.
                float horizontalPx = binding.thirdFrame.getWidth() - binding.footerLayout.getX() - binding.footerLayout.getWidth() / 2;
                double horizontalCm = horizontalPx / pixelsPerMm / 10;
                binding.secondText.setText(DecimalMath.roundToDouble(horizontalCm, 2) + "cm");

                // Distance from firstFrame's top to the header's centre, measured the same way as
                // in the drag handler.
                float verticalPx = binding.headerLayout.getY() + binding.headerLayout.getHeight() / 2 - binding.firstFrame.getY();
                double verticalCm = verticalPx / pixelsPerMm / 10;
                binding.firstText.setText(DecimalMath.roundToDouble(verticalCm, 2) + "cm");
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListeners() {

    }

    public final void setupVerticalDrag() {
        // Read once when the listener is created; it is already valid because this runs inside the
        // posted runnable.
        int halfHeight = binding.headerLayout.getHeight() / 2;
        binding.headerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Subtracting half the height keeps the finger at the header's centre. The two
                // checks then keep the header between firstFrame's top and its bottom minus the
                // header height.
                float y = event.getRawY() - halfHeight;
                if (y <= binding.firstFrame.getY()) {
                    y = binding.firstFrame.getY();
                }
                if (y >= binding.firstFrame.getY() + binding.firstFrame.getHeight() - binding.headerLayout.getHeight()) {
                    y = binding.firstFrame.getY() + binding.firstFrame.getHeight() - binding.headerLayout.getHeight();
                }
                binding.headerLayout.setY(y);
                // Adds the half height back so the reading is taken at the header's centre,
                // measured from firstFrame's top.
                float verticalPx = y + halfHeight - binding.firstFrame.getY();
                double verticalCm = verticalPx / pixelsPerMm / 10;
                binding.firstText.setText(DecimalMath.roundToDouble(verticalCm, 2) + "cm");
                return true;
            }
        });
    }

    public final void setupHorizontalDrag() {
        // Read once after layout, as in setupVerticalDrag.
        int halfWidth = binding.footerLayout.getWidth() / 2;
        binding.footerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Centres the footer on the finger. The checks then clamp it between 0 and
                // thirdFrame's width minus the footer width.
                float x = event.getRawX() - halfWidth;
                if (x <= 0) {
                    x = 0;
                }
                if (x >= binding.thirdFrame.getWidth() - binding.footerLayout.getWidth()) {
                    x = binding.thirdFrame.getWidth() - binding.footerLayout.getWidth();
                }
                binding.footerLayout.setX(x);
                float horizontalPx = x + halfWidth;
                // Mirrored so the distance is counted from the right edge, where tick 0 of the
                // horizontal scale is drawn.
                horizontalPx = binding.thirdFrame.getWidth() - horizontalPx;
                double horizontalCm = horizontalPx / pixelsPerMm / 10;
                binding.secondText.setText(DecimalMath.roundToDouble(horizontalCm, 2) + "cm");
                return true;
            }
        });
    }

    public final void drawVerticalScale() {
        // One tick per whole millimetre that fits. A 1600 px frame at 16 px/mm gives 100 ticks, i
        // = 0..99.
        int count = (int) (binding.firstFrame.getHeight() / pixelsPerMm);
        for (int i = 0; i < count; i++) {
            View view = new View(this);
            FrameLayout.LayoutParams params = null;
            // Every tenth tick except tick 0 marks a centimetre and is black and 20dp long. All
            // other ticks are 15dp long and translucent.
            if (i != 0 && i % 10 == 0) {
                view.setBackgroundColor(Color.BLACK);
                params = new FrameLayout.LayoutParams(SizeUtils.dp2px(20f), SizeUtils.dp2px(1f));
            } else {
                view.setBackgroundColor(Color.parseColor("#4c000000"));
                params = new FrameLayout.LayoutParams(SizeUtils.dp2px(15f), SizeUtils.dp2px(1f));
            }
            params.gravity = Gravity.RIGHT;
            view.setLayoutParams(params);
            // Tick i is placed i millimetres below the top of firstFrame.
            float y = pixelsPerMm * i;
            view.setY(y);
            binding.firstFrame.addView(view);

            if (i != 0 && i % 10 == 0) {
                TextView text = new TextView(this);
                text.setText(i / 10 + "");
                ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f));
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                text.setTextColor(Color.BLACK);
                text.setGravity(Gravity.CENTER_HORIZONTAL);
                text.setLayoutParams(textParams);
                // The 20dp label is moved up by 10dp so its centre lines up with the centimetre
                // tick. i / 10 gives the centimetre number.
                float textY = pixelsPerMm * i - SizeUtils.dp2px(10f);
                text.setY(textY);
                binding.secondFrame.addView(text);
            }
        }
    }

    public final void drawHorizontalScale() {
        // Same tick count rule as the vertical scale, using thirdFrame's width.
        int count = (int) (binding.thirdFrame.getWidth() / pixelsPerMm);
        for (int i = 0; i < count; i++) {
            View view = new View(this);
            ViewGroup.LayoutParams params = null;
            if (i != 0 && i % 10 == 0) {
                view.setBackgroundColor(Color.BLACK);
                params = new ViewGroup.LayoutParams(SizeUtils.dp2px(1f), SizeUtils.dp2px(20f));
            } else {
                view.setBackgroundColor(Color.parseColor("#4c000000"));
                params = new ViewGroup.LayoutParams(SizeUtils.dp2px(1f), SizeUtils.dp2px(15f));
            }
            view.setLayoutParams(params);
            // Ticks count leftward from the right edge. The extra 1dp shift keeps tick 0, which is
            // 1dp wide, inside the frame.
            float x = binding.thirdFrame.getWidth() - (pixelsPerMm * i) - SizeUtils.dp2px(1f);
            view.setX(x);
            binding.thirdFrame.addView(view);

            if (i != 0 && i % 10 == 0) {
                TextView text = new TextView(this);
                text.setText(i / 10 + "");
                ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f));
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                text.setGravity(Gravity.CENTER_HORIZONTAL);
                text.setLayoutParams(textParams);
                // The 20dp label is moved left by 10dp so its centre lines up with the tick.
                // Labels go into fourthFrame, not thirdFrame.
                float textX = binding.thirdFrame.getWidth() - pixelsPerMm * i - SizeUtils.dp2px(10f);
                text.setX(textX);
                binding.fourthFrame.addView(text);
            }
        }
    }
}
