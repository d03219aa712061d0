package com.fenridex.qukanba.ui.activity.mine;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UserInfoActivityTest extends AppTest {

    @Test
    public void nicknameEditReachesTheServerAndShows() {
        login("13700000070");
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent());
        await(() -> "用户0070".equals(((TextView) profile.findViewById(R.id.tv_nickName)).getText().toString()));
        profile.findViewById(R.id.ll_nickName).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_content)).setText("看客");
        edit.findViewById(R.id.tv_ok).performClick();
        await(() -> "看客".equals(server.user("13700000070").nickname));
        await(() -> "看客".equals(((TextView) profile.findViewById(R.id.tv_nickName)).getText().toString()));
    }

    @Test
    public void tooLongNicknameIsRefused() {
        login("13700000071");
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent());
        profile.findViewById(R.id.ll_nickName).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_content)).setText("一二三四五六七八九十一二三四五六七");
        edit.findViewById(R.id.tv_ok).performClick();
        idleFor(500);
        assertEquals("用户0071", server.user("13700000071").nickname);
    }
}
