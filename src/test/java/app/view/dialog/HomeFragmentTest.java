/*
 * Drives the real home screen under Robolectric and, for each of the eight entries, checks its
 * label and that a click starts the expected activity.
 */
package app.view.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.micai.zhichi.AppTest;
import com.app.micai.zhichi.ui.activity.CompassActivity;
import com.app.micai.zhichi.ui.activity.DistanceActivity;
import com.app.micai.zhichi.ui.activity.FlashlightActivity;
import com.app.micai.zhichi.ui.activity.LevelActivity;
import com.app.micai.zhichi.ui.activity.MagnifierActivity;
import com.app.micai.zhichi.ui.activity.MainActivity;
import com.app.micai.zhichi.ui.activity.ProtractorActivity;
import com.app.micai.zhichi.ui.activity.RulerActivity;
import com.app.micai.zhichi.ui.activity.UnitConversionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeFragmentTest extends AppTest {

    @Test
    public void eachEntryShowsItsToolAndOpensIt() throws Exception {
        startServer(1, 0);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The home tab is the main activity's first fragment.
        HomeFragment home = (HomeFragment) main.fragments[0];
        LinearLayout[] rows = {home.binding.menuHorizontal1, home.binding.menuHorizontal2,
                home.binding.menuHorizontal3, home.binding.menuHorizontal4};
        // Labels are listed in the same order as the screens array.
        String[] names = {"直尺", "量角器", "水平仪", "指南针", "放大镜", "手电筒", "测距仪", "单位换算"};
        Class<?>[] screens = {RulerActivity.class, ProtractorActivity.class, LevelActivity.class,
                CompassActivity.class, MagnifierActivity.class, FlashlightActivity.class,
                DistanceActivity.class, UnitConversionActivity.class};
        for (int i = 0; i < 8; i++) {
            // Entry i sits in rows[i / 2] at child i % 2; e.g. i = 5 is the second child of
            // rows[2], the flashlight entry.
            TextView entry = (TextView) rows[i / 2].getChildAt(i % 2);
            assertEquals(names[i], entry.getText().toString());
            entry.performClick();
            // nextStarted returns the Intent the click started; comparing class names checks its
            // explicit target.
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }
}
