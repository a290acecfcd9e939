/*
 * Checks LoginActivity's SMS-code login against a local API server. sendCode types the phone
 * number, taps the code label, waits for the answer's toast and then reads the code that the
 * server issued. The first test checks the label's 60-second countdown, then logs in with the real
 * code. That login must store the user in UserStore, post one LoginEntity on the LiveEventBus
 * "login" channel and finish the activity. The other tests check that a wrong code and missing
 * input each toast without logging in.
 */
package com.app.micai.zhichi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.micai.zhichi.AppTest;
import com.app.micai.zhichi.R;
import com.app.micai.zhichi.entity.LoginEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.login.UserStore;

public class LoginActivityTest extends AppTest {

    /**
     * The expected user name "用户5678" ends in this number's last four digits.
     */
    private static final String PHONE = "13800005678";

    private static TextView text(LoginActivity login, int id) {
        return login.findViewById(id);
    }

    /** Types the phone, asks for a code and waits for the answer. */
    private String sendCode(LoginActivity login) {
        text(login, R.id.name_input).setText(PHONE);
        text(login, R.id.label_text).performClick();
        // The answer arrives on the main looper, so the first toast marks it; only then has the
        // server recorded a code for the phone.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return server.lastCode(PHONE);
    }

    private static void submit(LoginActivity login, String code) {
        text(login, R.id.code_input).setText(code);
        ((CheckBox) login.findViewById(R.id.agree_check_box)).setChecked(true);
        login.findViewById(R.id.submit_button).performClick();
    }

    @Test
    public void codeCountsDownAndLoggingInWithItSavesPostsAndCloses() throws Exception {
        startServer(1, 0);
        List<LoginEntity> posted = new ArrayList<>();
        // observeForever needs no lifecycle owner, and registering before the activity starts
        // means the login post cannot be missed.
        LiveEventBus.get("login", LoginEntity.class).observeForever(posted::add);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);

        String code = sendCode(login);
        // After a code is sent, the label counts down from 60s and is disabled.
        assertEquals("60s", text(login, R.id.label_text).getText().toString());
        assertFalse(text(login, R.id.label_text).isEnabled());
        assertEquals("验证码发送成功", lastToast());
        // idleFor advances Robolectric's clock, not real time: one second gives 59s, and 60 more
        // bring back the original label, enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", text(login, R.id.label_text).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(login, R.id.label_text).getText().toString());
        assertTrue(text(login, R.id.label_text).isEnabled());

        submit(login, code);
        // The loading dialog shows at once on submit, before the server answers.
        assertTrue(login.loadingDialog.isShowing());
        waitFor(login::isFinishing);

        assertTrue(UserStore.getInstance().isLoggedIn());
        assertEquals("用户5678", UserStore.getInstance().getUserName());
        // The stored avatar URL lies under the server's base URL.
        assertEquals(server.baseUrl() + "avatar.png", UserStore.getInstance().getAvatar());
        assertEquals(1, posted.size());
        assertEquals("登录成功", lastToast());
        assertFalse(login.loadingDialog.isShowing());
    }

    @Test
    public void wrongCodeToastsAndHidesTheLoading() throws Exception {
        startServer(1, 0);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        String code = sendCode(login);

        // Picks a six-digit code that is sure to differ from the one issued.
        submit(login, code.equals("000000") ? "111111" : "000000");
        waitFor(() -> !login.loadingDialog.isShowing());

        assertEquals("登录失败", lastToast());
        assertFalse(login.isFinishing());
        assertFalse(UserStore.getInstance().isLoggedIn());
    }

    @Test
    public void missingPhoneCodeOrAgreementToastsAndSendsNothing() {
        // No server is started here, since each case is refused by the input checks before any
        // request is made.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);

        // With no phone number, the code label toasts and stays enabled, so no countdown starts.
        text(login, R.id.label_text).performClick();
        assertEquals("请输入手机号", lastToast());
        assertTrue(text(login, R.id.label_text).isEnabled());
        login.findViewById(R.id.submit_button).performClick();
        assertEquals("请输入手机号", lastToast());

        text(login, R.id.name_input).setText(PHONE);
        login.findViewById(R.id.submit_button).performClick();
        assertEquals("请输入验证码", lastToast());

        text(login, R.id.code_input).setText("123456");
        login.findViewById(R.id.submit_button).performClick();
        assertEquals("请勾选同意后再进行登录", lastToast());
        // A null loadingDialog shows that no submit got as far as showing the loading dialog.
        assertNull(login.loadingDialog);
    }
}
