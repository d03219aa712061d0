/*
 * Checks logging in by phone code and by QQ against the test server. The server keeps the codes it
 * "sends" in an SMS log, so the test reads the code from there and types it back in. After a
 * successful login the test expects four things: the stored token matches the server's, login is
 * flagged OK, home is selected on the main screen, and the push alias is saved. A new QQ account
 * must first bind a phone number; the same QQ account then logs in directly. Empty or malformed
 * numbers get a toast and no code.
 */
package com.fenridex.qukanba.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.MainActivity;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    /**
     * The last four digits, 5678, are what the server puts into the new user's nickname "用户5678".
     */
    private static final String MOBILE = "13912345678";

    /** Opens login from the footprints tab, so that showing home afterwards is the login's doing. */
    private LoginActivity openLogin() {
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tv_tab_footprint).performClick();
        // Idling the main looper lets the switch to the footprints tab finish before login opens,
        // so home cannot already be selected.
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void click(LoginActivity login, int id) {
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks for a code, reads it from the server's SMS log, types it and presses the login button. */
    private void enterPhoneAndCode(LoginActivity login) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(MOBILE);
        click(login, R.id.tv_getCode);
        await(() -> server.smsCode(MOBILE) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(MOBILE));
        click(login, R.id.btn_login);
        // The login screen finishes only after the server accepts the code, so waiting for
        // isFinishing is waiting for the login reply.
        await(login::isFinishing);
    }

    @Test
    public void phoneLoginKeepsTheTokenAndShowsHome() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_phone);
        enterPhoneAndCode(login);

        String token = server.user(MOBILE).token;
        assertEquals(token, MyApplication.getInstance().getUserInfo().getToken());
        assertTrue(MyApplication.getInstance().getLoginOK());
        assertTrue(MainActivity.mainActivity.findViewById(R.id.tv_tab_home).isSelected());
        // the home tab, shown again, starts the coin award of the new login
        await(() -> server.user(MOBILE).coin == 10);
        // The alias stored in the "jpush" preferences is "qkb" followed by the server's uid for
        // this number, for example "qkb42" for uid 42.
        assertEquals("qkb" + server.user(MOBILE).uid, login.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        await(() -> "用户5678".equals(MyApplication.getInstance().getUserInfo().getNickname()));
    }

    @Test
    public void qqLoginOfANewAccountGoesThroughThePhoneBind() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_qq);
        // For a QQ account with no bound phone, the login button's text changes to the phone-bind
        // label, so the same phone and code steps then bind as well as log in.
        await(() -> "绑定手机号".contentEquals(((Button) login.findViewById(R.id.btn_login)).getText()));
        enterPhoneAndCode(login);

        assertEquals(server.user(MOBILE).token, MyApplication.getInstance().getUserInfo().getToken());
        assertTrue(server.user(MOBILE).bind.containsKey("qq"));

        // the same QQ account, bound now, logs straight in the next time
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.tv_qq);
        // No phone step this time: the screen finishes on its own once the server recognizes the
        // bound QQ account.
        await(again::isFinishing);
        assertEquals(server.user(MOBILE).token, MyApplication.getInstance().getUserInfo().getToken());
    }

    @Test
    public void emptyOrMalformedPhoneGetsNoCode() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_phone);
        click(login, R.id.tv_getCode);
        // With the phone field left empty, getting a code shows the empty-number toast. A
        // four-digit number then shows the format toast, and the server logs no code for it.
        assertEquals(login.getString(R.string.app_phonenum_null_tip), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("1234");
        click(login, R.id.tv_getCode);
        assertEquals(login.getString(R.string.str_phonenum_format_incorrect_tip), ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode("1234"));
    }
}
