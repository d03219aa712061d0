/*
 * Checks the settings screen under Robolectric. One test logs in, opens the main screen on index
 * 2, logs out through the confirm dialog, and expects the session gone, the home tab selected on
 * that main screen and settings finishing. The other expects the version row to open the update
 * dialog.
 */
package com.fenridex.qukanba.ui.activity.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.MainActivity;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.dialog.DialogUpdateView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingActivityTest extends AppTest {

    @Test
    public void logoutForgetsTheSessionAndGoesHome() {
        login("13700000060");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.IndexView(2);
        SettingActivity settings = open(SettingActivity.class, new Intent());
        settings.findViewById(R.id.tv_out).performClick();
        // The confirm dialog is the most recent dialog shown. Nothing changes until btn_pos on it
        // is pressed, and the short idle after that lets the logout reach the main screen before
        // the three checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        idleFor(10);
        assertFalse(MyApplication.getInstance().getLoginOK());
        assertTrue(main.findViewById(R.id.tv_tab_home).isSelected());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theVersionRowOffersTheUpdate() {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        settings.findViewById(R.id.ll_version_update).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogUpdateView);
    }
}
