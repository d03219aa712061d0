package com.fenridex.qukanba.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.R;

import org.junit.Test;

public class FriendContributionActivityTest extends AppTest {

    @Test
    public void friendsAndTheirCommissionLog() {
        login("13800000000");
        FriendContributionActivity friends = open(FriendContributionActivity.class, new Intent());
        RecyclerView list = friends.findViewById(R.id.rv_one);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        // the total comes from its own request, which may answer after the list
        await(() -> "总佣金：380金币".equals(((TextView) friends.findViewById(R.id.tv_all_commission)).getText().toString()));
        assertTrue(friends.findViewById(R.id.tv_all_commission).isShown());
        assertEquals("300金币", text(list, 0, R.id.tv_coin));
        // 小明 has withdrawn
        assertEquals("已发放", text(list, 0, R.id.tv_state));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_coin).performClick();
        CommissionDetailedActivity log = open(CommissionDetailedActivity.class, started(friends));
        RecyclerView rows = log.findViewById(R.id.rv_one);
        await(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("300", text(rows, 0, R.id.tv_coin));
        // the label names the kind that the log shows first, the app's op_type 1
        assertEquals("看视频", ((TextView) log.findViewById(R.id.tv_type)).getText().toString());
    }
}
