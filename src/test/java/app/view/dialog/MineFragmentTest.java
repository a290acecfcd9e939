/*
 * Robolectric tests of the mine tab. One walks the login flow against the server started by
 * startServer, then checks the logged-in name and avatar. The other checks which screen and URL
 * each row opens, before and after links are stored in SPUtils.
 */
package app.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.micai.zhichi.AppTest;
import com.app.micai.zhichi.R;
import com.app.micai.zhichi.ui.activity.LoginActivity;
import com.app.micai.zhichi.ui.activity.MainActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineFragmentTest extends AppTest {

    /**
     * Set by mineTab and read by opened to fetch the Intents the activity started.
     */
    private MainActivity main;

    /** The home screen switched to its mine tab. */
    private MineFragment mineTab() {
        main = Robolectric.setupActivity(MainActivity.class);
        // Selecting tab 1 switches to the mine fragment, the second entry of fragments.
        main.binding.tabLayout.getTabAt(1).select();
        return (MineFragment) main.fragments[1];
    }

    /**
     * Samples the centre pixel of the shown bitmap. It returns 0 while the view holds no bitmap
     * drawable, e.g. while a load is pending, so waitFor keeps polling.
     */
    private static int centre(ImageView image) {
        Drawable drawable = image.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private String opened(View row) {
        row.performClick();
        Intent intent = nextStarted(main);
        // null means the click started nothing. Otherwise the result is the short class name and
        // the url extra, which reads "null" when the extra is absent.
        return intent == null ? null : intent.getComponent().getShortClassName() + " " + intent.getStringExtra("url");
    }

    @Test
    public void loginPromptLeadsToLoginAfterWhichNameAndAvatarShow() throws Exception {
        startServer(1, 0);
        MineFragment mine = mineTab();
        // Logged out: the subtitle prompt shows and the content block is hidden.
        assertEquals(View.VISIBLE, mine.binding.textSubtitle.getVisibility());
        assertEquals(View.GONE, mine.binding.linearContent.getVisibility());

        mine.binding.textSubtitle.performClick();
        Intent intent = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((TextView) login.findViewById(R.id.name_input)).setText("13800005678");
        login.findViewById(R.id.label_text).performClick();
        // Waits until the server holds a code for that number before typing it in.
        waitFor(() -> server.lastCode("13800005678") != null);
        ((TextView) login.findViewById(R.id.code_input)).setText(server.lastCode("13800005678"));
        ((CheckBox) login.findViewById(R.id.agree_check_box)).setChecked(true);
        login.findViewById(R.id.submit_button).performClick();
        // The login screen finishing marks the login as done.
        waitFor(login::isFinishing);

        // The same fragment instance now shows the logged-in state.
        assertEquals(View.GONE, mine.binding.textSubtitle.getVisibility());
        assertEquals(View.VISIBLE, mine.binding.linearContent.getVisibility());
        // The expected title ends with the last four digits of the number entered.
        assertEquals("用户5678", mine.binding.textTitle.getText().toString());
        // the server's avatar is a blue disc on a light ground
        waitFor(() -> centre(mine.binding.imageBanner) == 0xFF3F7FD0);
    }

    @Test
    public void rowsOpenTheStoredPagesAndSettings() throws Exception {
        startServer(1, 0);
        MineFragment mine = mineTab();
        // Before any link is stored, the top and middle rows start nothing.
        assertNull(opened(mine.binding.frameTop));
        assertNull(opened(mine.binding.frameMiddle));

        SPUtils.getInstance().put("about_url", "http://127.0.0.1/about");
        SPUtils.getInstance().put("private_agreement_url", "http://127.0.0.1/privacy");
        assertEquals(".ui.activity.WebActivity http://127.0.0.1/about", opened(mine.binding.frameTop));
        assertEquals(".ui.activity.WebActivity http://127.0.0.1/privacy", opened(mine.binding.frameMiddle));
        // The settings row carries no url extra, hence "null".
        assertEquals(".ui.activity.SettingActivity null", opened(mine.binding.frameBottom));
    }
}
