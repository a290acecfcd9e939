/*
 * Tests the unit-conversion menu and its four converter screens, which share
 * BaseConversionActivity and a RecyclerView of input rows. type focuses one row, sets its text,
 * advances the main looper 50 ms so the change reaches the other rows, then reads every row's text
 * in adapter order. The tall h1000dp qualifier keeps all rows bound, because
 * findViewHolderForAdapterPosition returns null for a row that has no holder.
 */
package com.app.micai.zhichi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.app.micai.zhichi.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.BindingAdapter;
import app.ui.binding.InputLayoutBinding;

@Config(qualifiers = "h1000dp")
public class UnitConversionActivityTest extends AppTest {

    @Test
    public void menuRowsOpenTheFourConverters() {
        UnitConversionActivity menu = Robolectric.setupActivity(UnitConversionActivity.class);
        View[] rows = {menu.binding.menuHorizontal1, menu.binding.menuHorizontal2,
                menu.binding.menuHorizontal3, menu.binding.menuHorizontal4};
        Class<?>[] screens = {LengthConversionActivity.class, AreaConversionActivity.class,
                VolumeConversionActivity.class, WeightConversionActivity.class};
        for (int i = 0; i < 4; i++) {
            rows[i].performClick();
            assertEquals(screens[i].getName(), nextStarted(menu).getComponent().getClassName());
        }
    }

    private static EditText field(BaseConversionActivity screen, int row) {
        // Null, and so a NullPointerException below, if the row has no bound holder.
        BindingAdapter.BindingHolder holder = (BindingAdapter.BindingHolder)
                screen.binding.recyclerView.findViewHolderForAdapterPosition(row);
        return ((InputLayoutBinding) holder.binding).inputField;
    }

    private static List<String> type(BaseConversionActivity screen, int row, String text) {
        EditText field = field(screen, row);
        // Focus comes before the text because the test relies on the focused row being treated as
        // the source.
        field.requestFocus();
        field.setText(text);
        // Gives the update 50 ms of looper time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < screen.binding.recyclerView.getAdapter().getItemCount(); i++) {
            rows.add(field(screen, i).getText().toString());
        }
        return rows;
    }

    @Test
    public void typingInARowFillsTheOthersAndClearingBlanksThem() {
        LengthConversionActivity length = Robolectric.setupActivity(LengthConversionActivity.class);
        // 2.5 in row 1 gives 2500 in row 0 (a factor of 1000) and 75 in row 9 (a factor of 30).
        assertEquals(Arrays.asList("2500", "2.5", "0.0025", "25", "250", "98.4251968503937", "8.20209973753281",
                "0.0025", "2500000000000", "75", "750", "7500"), type(length, 1, "2.5"));
        // Going the other way, 3 typed in row 9 gives 3 / 30 = 0.1 in row 1.
        assertEquals("0.1", type(length, 9, "3").get(1));
        // Clearing the source blanks every row instead of writing zeros.
        assertEquals(Arrays.asList("", "", "", "", "", "", "", "", "", "", "", ""), type(length, 9, ""));
    }

    @Test
    public void eachScreenConvertsFromTheRowTypedIn() {
        // 1 公顷, 1 升, 1 斤: every row must hold its own unit's value
        assertEquals(Arrays.asList("10000", "0.01", "1", "100", "1000000", "100000000", "10000000000",
                "15500031.000062", "0.01"), type(Robolectric.setupActivity(AreaConversionActivity.class), 2, "1"));
        // Row 4 is typed as 1, and row 1 also reads 1 because one of its unit equals one of row
        // 4's.
        assertEquals(Arrays.asList("0.001", "1", "1000", "1000000", "1", "10", "100", "1000",
                "0.0353146667214886"), type(Robolectric.setupActivity(VolumeConversionActivity.class), 4, "1"));
        // 1 in row 6 gives 0.5 in row 1 and 500 in row 0, the same factor of 1000 between those
        // two rows as on the length screen.
        assertEquals(Arrays.asList("500", "0.5", "0.0005", "500000", "500000000", "1.10231131092439", "1",
                "10", "100"), type(Robolectric.setupActivity(WeightConversionActivity.class), 6, "1"));
    }
}
