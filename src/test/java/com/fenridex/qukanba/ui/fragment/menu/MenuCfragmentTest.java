/*
 * Robolectric tests of MainActivity's profile tab, opened with IndexView(2). They check that the
 * account's name, id and coins from the test server are shown, that the activity menu fills with
 * three rows, that the coin area and the first menu row start MyWalletActivity and
 * FriendContributionActivity, and that the unread dot appears. A last test pulls to refresh once
 * while logged out and once with the server stopped.
 */
package com.fenridex.qukanba.ui.fragment.menu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.MainActivity;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.ui.activity.mine.FriendContributionActivity;
import com.fenridex.qukanba.ui.activity.mine.MyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuCfragmentTest extends AppTest {

    private MainActivity openProfile() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.IndexView(2);
        idleFor(10);
        return activity;
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the
     * activity has no such view.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheAccountItsCoinsAndTheActivityMenu() {
        login("13700000030");
        // The coin total is set on the server before the tab opens, so the first load already
        // shows it.
        server.user("13700000030").totalCoin = 25000;
        MainActivity activity = openProfile();
        // The name arrives asynchronously, so the test waits for it and then reads the id and coin
        // fields without waiting.
        await(() -> "用户0030".equals(text(activity, R.id.tv_name)));
        assertEquals("趣ID:" + server.user("13700000030").uid, text(activity, R.id.tv_id));
        assertEquals("25000", text(activity, R.id.tv_gold_coin));
        // tv_with is expected to show the coins divided by 10000 to two decimals: 25000 gives
        // 2.50.
        assertEquals("2.50", text(activity, R.id.tv_with));
        RecyclerView menu = activity.findViewById(R.id.recycler_view);
        await(() -> menu.getAdapter().getItemCount() == 3);

        activity.findViewById(R.id.ll_gold_coin).performClick();
        Intent wallet = started(activity);
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());
        // The wallet is opened in its "goldCoin" mode through the type extra.
        assertEquals("goldCoin", wallet.getStringExtra("type"));
    }

    @Test
    public void activityMenuOpensTheFriendContributions() {
        login("13700000031");
        MainActivity activity = openProfile();
        RecyclerView menu = activity.findViewById(R.id.recycler_view);
        await(() -> menu.getAdapter().getItemCount() == 3 && menu.findViewHolderForAdapterPosition(0) != null);
        // Row 0 of the menu must open the friend contributions screen.
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(FriendContributionActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void unreadMessagesShowTheDot() {
        login("13700000032");
        MainActivity activity = openProfile();
        // The test's only check is this await: it passes once iv_circle becomes VISIBLE.
        await(() -> activity.findViewById(R.id.iv_circle).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void aRefreshEndsLoggedOutAndWithoutTheServer() {
        // No login happens first, so the first refresh runs logged out.
        MainActivity activity = openProfile();
        View refresh = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MenuCfragment) {
                // Taking the view from MenuCfragment's own root limits the lookup to that
                // fragment; if several matched, the last one found is used.
                refresh = fragment.getView().findViewById(R.id.refreshLayout);
            }
        }
        pullToTheEnd(refresh, 400);

        login("13700000033");
        server.stop();
        // Logged in but with the server stopped, the second pull must also end; no assertion
        // follows either pull.
        pullToTheEnd(refresh, 400);
    }
}
