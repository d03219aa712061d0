/*
 * Checks the launcher's tab switching. IndexView(3) shows the fragment tagged "menu3", selects the
 * more tab and records the fragment's class name in MyApplication. Calling IndexView(0) after the
 * activity is paused and stopped must still hide that fragment and select the home tab, rather
 * than dropping the switch.
 */
package com.fenridex.qukanba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.ui.fragment.menu.MenuDfragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

    @Test
    public void launcherShowsTabsAndSwitchesThemEvenWhenStopped() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Once set up, the activity publishes itself through the static mainActivity field.
        assertEquals(activity, MainActivity.mainActivity);

        activity.IndexView(3);
        // Fragment transactions commit through the main looper, so it is idled before the fragment
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment more = activity.getSupportFragmentManager().findFragmentByTag("menu3");
        assertTrue(more instanceof MenuDfragment);
        assertFalse(more.isHidden());
        assertTrue(activity.findViewById(R.id.tv_tab_more).isSelected());
        assertEquals("MenuDfragment", MyApplication.getContent());

        // The switch below happens while the activity is stopped, which is the case the test name
        // promises to handle.
        controller.pause().stop();
        activity.IndexView(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(more.isHidden());
        assertTrue(activity.findViewById(R.id.tv_tab_home).isSelected());
    }
}
