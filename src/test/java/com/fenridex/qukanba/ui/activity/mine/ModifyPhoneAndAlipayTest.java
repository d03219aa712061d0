package com.fenridex.qukanba.ui.activity.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.ui.activity.user.ModifyPhoneActivity;

import org.junit.Test;

public class ModifyPhoneAndAlipayTest extends AppTest {

    @Test
    public void phoneNumberIsChangedWithACodeSentToTheNewOne() {
        login("13700000090");
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent());
        profile.findViewById(R.id.ll_modify_phone).performClick();
        ModifyPhoneActivity modify = open(ModifyPhoneActivity.class, started(profile));
        ((EditText) modify.findViewById(R.id.et_phone)).setText("13700000091");
        modify.findViewById(R.id.tv_getCode).performClick();
        // The code request runs asynchronously, so the test waits until the server has issued a
        // code for the new number.
        await(() -> server.smsCode("13700000091") != null);
        ((EditText) modify.findViewById(R.id.et_code)).setText(server.smsCode("13700000091"));
        modify.findViewById(R.id.btn_ok).performClick();
        await(modify::isFinishing);
        // The server now finds the user under the new number, with that number as mobile.
        assertEquals("13700000091", server.user("13700000091").mobile);
    }

    @Test
    public void alipayIsBoundFromTheProfile() {
        login("13700000092");
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent());
        // Advances the main looper's clock by 200 ms so the profile's delayed work has run before
        // the tap.
        idleFor(200);
        profile.findViewById(R.id.ll_zfb).performClick();
        BingZfbActivity bind = open(BingZfbActivity.class, started(profile));
        ((EditText) bind.findViewById(R.id.et_zfb)).setText("zfb@example.com");
        ((EditText) bind.findViewById(R.id.et_name)).setText("李四");
        bind.findViewById(R.id.btn_ok).performClick();
        await(bind::isFinishing);
        // The bound account lands in the server record's bind map under "zfb".
        assertEquals("zfb@example.com", server.user("13700000092").bind.get("zfb"));
    }
}
