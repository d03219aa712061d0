/*
 * Checks the welfare screen. A logged-in user's list shows two red packets. Claiming the first
 * adds its coins on the server and turns that row's state label from unclaimed to claimed.
 */
package com.fenridex.qukanba.ui.activity.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.R;

import org.junit.Test;

public class WelfareBonusActivityTest extends AppTest {

    @Test
    public void claimingARedPacketAddsItsCoins() {
        login("13700000080");
        WelfareBonusActivity bonus = open(WelfareBonusActivity.class, new Intent());
        RecyclerView list = bonus.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("待领取", text(list, 0, R.id.tv_state));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_state).performClick();
        // The first packet is worth 100 coins to this fresh user, so the server's coin total goes
        // from 0 to 100 once the claim is accepted.
        await(() -> server.user("13700000080").coin == 100);
        // The row is rebound after the claim, so its view holder is fetched again inside the wait
        // instead of being kept from before.
        await(() -> list.findViewHolderForAdapterPosition(0) != null && "已领取".equals(text(list, 0, R.id.tv_state)));
    }
}
