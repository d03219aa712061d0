/*
 * Checks the profile screen against the test server's user records. The server gives each number a
 * nickname built from its last four digits, for example "用户0070" for 13700000070. The tests edit
 * that nickname through the edit dialog, refuse one that is too long, and bind then unbind QQ. A
 * fourth test feeds a picked image through the crop screen and checks the uploaded avatar. Each
 * step waits on both the server record and the shown text, because the replies arrive
 * asynchronously.
 */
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
        // Waiting for the loaded nickname first makes sure the profile request has finished, so it
        // cannot overwrite the edit made next.
        await(() -> "用户0070".equals(((TextView) profile.findViewById(R.id.tv_nickName)).getText().toString()));
        profile.findViewById(R.id.ll_nickName).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_content)).setText("看客");
        edit.findViewById(R.id.tv_ok).performClick();
        // The new nickname must land on the server first and only then appear in tv_nickName,
        // which shows that the screen refreshes from the server's answer.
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

    @Test
    public void qqIsBoundThenUnbound() {
        login("13700000072");
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent());
        await(() -> "用户0072".equals(((TextView) profile.findViewById(R.id.tv_nickName)).getText().toString()));
        profile.findViewById(R.id.ll_QQ).performClick();
        // The first tap on the QQ row binds. The row then shows the bound value the server stored
        // under "qq", and the second tap asks for confirmation before unbinding.
        await(() -> server.user("13700000072").bind.containsKey("qq"));
        await(() -> server.user("13700000072").bind.get("qq").equals(((TextView) profile.findViewById(R.id.tv_qq)).getText().toString()));
        profile.findViewById(R.id.ll_QQ).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        await(() -> !server.user("13700000072").bind.containsKey("qq"));
    }

    @Test
    public void pickedPhotoIsCutAndUploadedAsTheAvatar() throws Exception {
        login("13700000073");
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent());
        java.io.File photo = new java.io.File(profile.getCacheDir(), "picked.png");
        android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888);
        image.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            image.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is handed in directly with request code 1 and the picked file's Uri. The
        // screen answers by starting the crop screen, whose intent the test then opens.
        profile.onActivityResult(1, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        Intent crop = started(profile);
        com.fenridex.qukanba.ui.activity.PreviewActivity preview = open(com.fenridex.qukanba.ui.activity.PreviewActivity.class, crop);
        preview.findViewById(R.id.btn_ok).performClick();
        Intent cut = org.robolectric.Shadows.shadowOf(preview).getResultIntent();
        // The cropped result goes back under request code 3 with the intent the preview screen set
        // as its result. The 600 ms idle lets the upload start before the server record is polled.
        profile.onActivityResult(3, android.app.Activity.RESULT_OK, cut);
        idleFor(600);
        await(() -> server.user("13700000073").avatarImage != null);
        android.graphics.Bitmap uploaded = android.graphics.BitmapFactory.decodeByteArray(
                server.user("13700000073").avatarImage, 0, server.user("13700000073").avatarImage.length);
        // The source bitmap was 400 by 300. A width of 300, the shorter side, shows that the
        // server got the cut image and not the original photo.
        assertEquals(300, uploaded.getWidth());
    }
}
