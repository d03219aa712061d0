/*
 * Covers the logged-in user's friends and each friend's commission log. The list, its total and
 * each friend's state come from the server, the total through its own request. A tap on a friend's
 * coins opens CommissionDetailedActivity for that friend. That log loads twenty rows per page and
 * must go back to its first page when another kind is chosen from the type list.
 */
package com.fenridex.qukanba.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.R;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendContributionActivityTest extends AppTest {

    @Test
    public void friendsAndTheirCommissionLog() {
        // Stores a session for this user, so the screen's requests are made on their behalf.
        login("13800000000");
        FriendContributionActivity friends = open(FriendContributionActivity.class, new Intent());
        RecyclerView list = friends.findViewById(R.id.rv_one);
        // The adapter is checked for null before it is used, because the wait may start before one
        // is set.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        // the total comes from its own request, which may answer after the list
        await(() -> "总佣金：380金币".equals(((TextView) friends.findViewById(R.id.tv_all_commission)).getText().toString()));
        assertTrue(friends.findViewById(R.id.tv_all_commission).isShown());
        // 300 of the 380-coin total belong to the first friend.
        assertEquals("300金币", text(list, 0, R.id.tv_coin));
        // 小明 has withdrawn
        assertEquals("已发放", text(list, 0, R.id.tv_state));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_coin).performClick();
        // The intent the friends screen built says whose log to show.
        CommissionDetailedActivity log = open(CommissionDetailedActivity.class, started(friends));
        RecyclerView rows = log.findViewById(R.id.rv_one);
        await(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("300", text(rows, 0, R.id.tv_coin));
        // the label names the kind that the log shows first, the app's op_type 1
        assertEquals("看视频", ((TextView) log.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void anotherKindOfCommissionStartsAtItsFirstPage() {
        login("13800000000");
        List<Map<String, Object>> coins = server.user("13800000001").coinLog;
        // The friend's last log entry is the template: twenty copies keep its kind, op_type 1, and
        // five get kind 2. Together with the entry itself, kind 1 then holds 21 rows, a full page
        // of 20 plus one more.
        Map<String, Object> watched = coins.get(coins.size() - 1);
        for (int i = 0; i < 20; i++) {
            coins.add(new HashMap<>(watched));
        }
        for (int i = 0; i < 5; i++) {
            Map<String, Object> signIn = new HashMap<>(watched);
            signIn.put("op_type", "2");
            coins.add(signIn);
        }
        CommissionDetailedActivity log = open(CommissionDetailedActivity.class,
                new Intent().putExtra("userId", String.valueOf(server.user("13800000001").uid)));
        RecyclerView rows = log.findViewById(R.id.rv_one);
        await(() -> rows.getAdapter().getItemCount() == 20);
        // The list is scrolled to its end so that pull's upward drag asks for the next page
        // instead of scrolling.
        rows.scrollToPosition(19);
        await(() -> rows.findViewHolderForAdapterPosition(19) != null);
        pull(log.findViewById(R.id.refreshLayout), -400);
        await(() -> rows.getAdapter().getItemCount() == 1);

        log.findViewById(R.id.tv_type).performClick();
        // The list of kinds is reached through the activity's contentView field after the tap on
        // tv_type.
        RecyclerView kinds = log.contentView.findViewById(R.id.recycler_view);
        await(() -> kinds.findViewHolderForAdapterPosition(1) != null);
        kinds.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Five rows mean the request asked for page 1 of kind 2. Had the page number stayed at 2
        // from the drag above, these five entries would not be on that page.
        await(() -> rows.getAdapter().getItemCount() == 5);
        // The list itself stays visible rather than being swapped for an empty view.
        assertEquals(View.VISIBLE, rows.getVisibility());
    }
}
