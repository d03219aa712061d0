package com.fenridex.qukanba.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.dialog.DialogMoneyTipsView;
import com.fenridex.qukanba.https.net.NetManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWalletActivityTest extends AppTest {

    @Test
    public void walletShowsTheCoinsAndTheirLog() {
        login("13700000050");
        // Claims an award on the server, which becomes the coin log's first entry and the ten
        // coins asserted below.
        NetManager.getInstance().getHttpService().getAward().blockingFirst();
        List<Map<String, Object>> coinLog = server.user("13700000050").coinLog;
        // fourteen awards of earlier days, listed in the log but not in today's coins
        for (int i = 0; i < 14; i++) {
            // Each copy keeps the award's fields but is dated 2000, so the log grows to 1 + 14 =
            // 15 rows while today's coins stay at 10.
            Map<String, Object> earlier = new HashMap<>(coinLog.get(0));
            earlier.put("created_at", "2000-01-01 08:00:00");
            coinLog.add(earlier);
        }
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent().putExtra("type", "goldCoin"));
        await(() -> "10".equals(((TextView) wallet.findViewById(R.id.tv_gold)).getText().toString()));
        assertEquals("10", ((TextView) wallet.findViewById(R.id.tv_accumulate_gold)).getText().toString());
        RecyclerView log = wallet.findViewById(R.id.recycler_view);
        await(() -> log.getAdapter().getItemCount() == 15);
    }

    @Test
    public void cashLogShowsThePaidWithdrawalsAndTheRecordsAll() {
        login("13800000001");
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent().putExtra("type", "withdraw"));
        RecyclerView cash = wallet.findViewById(R.id.recycler_view);
        // Only one of this user's three withdrawals appears in the cash log, shown as +1元.
        await(() -> cash.getAdapter().getItemCount() == 1 && cash.findViewHolderForAdapterPosition(0) != null);
        assertEquals("微信提现", text(cash, 0, R.id.tv_content));
        assertEquals("+1元", text(cash, 0, R.id.tv_gold));

        wallet.findViewById(R.id.tv_withdraw_record).performClick();
        WithdrawRecordActivity records = open(WithdrawRecordActivity.class, started(wallet));
        RecyclerView all = records.findViewById(R.id.recycler_view);
        await(() -> all.getAdapter().getItemCount() == 3 && all.findViewHolderForAdapterPosition(2) != null);
        // The full record lists all three, including the pending Alipay withdrawal that the cash
        // log leaves out.
        assertEquals("支付宝提现", text(all, 0, R.id.tv_title));
        assertEquals("待审核", text(all, 0, R.id.tv_state));
        assertEquals("提现成功", text(all, 2, R.id.tv_state));
    }

    @Test
    public void recordsKeepTheirRowsAfterAnEmptyNextPageAndARefreshWithoutTheServerEnds() {
        login("13800000001");
        List<Map<String, Object>> log = server.user("13800000001").withdrawLog;
        // The log already holds the user's three withdrawals; 17 more make exactly 20, one full
        // page, so the next page comes back empty.
        for (int i = 0; i < 17; i++) {
            log.add(new HashMap<>(log.get(0)));
        }
        WithdrawRecordActivity records = open(WithdrawRecordActivity.class, new Intent());
        RecyclerView all = records.findViewById(R.id.recycler_view);
        View refresh = records.findViewById(R.id.refreshLayout);
        await(() -> all.getAdapter().getItemCount() == 20);
        all.scrollToPosition(19);
        await(() -> all.findViewHolderForAdapterPosition(19) != null);
        // After the empty next page the 20 rows and the content view must remain, rather than
        // being cleared or swapped for an empty view.
        pullToTheEnd(refresh, -400);
        assertEquals(View.VISIBLE, records.findViewById(R.id.rl_content).getVisibility());
        assertEquals(20, all.getAdapter().getItemCount());

        server.stop();
        all.scrollToPosition(0);
        await(() -> all.findViewHolderForAdapterPosition(0) != null);
        pullToTheEnd(refresh, 400);
    }

    @Test
    public void withdrawToAlipayBindsTheAccountThenApplies() {
        login("13700000051");
        // 200000 coins; the 20 shown in tv_gold matches 200000 at the ratio of 10000 that the
        // later test passes explicitly.
        server.user("13700000051").coin = 200000;
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent().putExtra("type", "withdraw"));
        idleFor(500);
        await(() -> ((TextView) wallet.findViewById(R.id.tv_gold)).getText().toString().startsWith("20"));
        wallet.findViewById(R.id.tv_withdraw).performClick();
        WithdrawActivity withdraw = open(WithdrawActivity.class, started(wallet));
        RecyclerView amounts = withdraw.findViewById(R.id.recycler);
        // The first channel offers four amounts; switching to Alipay reloads the list with three.
        await(() -> amounts.getAdapter().getItemCount() == 4);
        withdraw.findViewById(R.id.ll_zfb).performClick();
        await(() -> amounts.getAdapter().getItemCount() == 3 && amounts.findViewHolderForAdapterPosition(0) != null);
        // Picks the first Alipay amount. No Alipay account is bound yet, so apply must open the
        // bind screen instead of withdrawing.
        amounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_withdraw).performClick();
        idleFor(10);
        withdraw.findViewById(R.id.btn_apply_withdraw).performClick();
        Intent bind = started(withdraw);
        assertEquals(WithdrawZfbAcitivity.class.getName(), bind.getComponent().getClassName());

        WithdrawZfbAcitivity zfb = open(WithdrawZfbAcitivity.class, bind);
        ((EditText) zfb.findViewById(R.id.tv_name)).setText("王小明");
        ((EditText) zfb.findViewById(R.id.et_zfb)).setText("13700000051");
        zfb.findViewById(R.id.btn_apply_withdraw).performClick();
        // Submitting the bind form both binds the account and applies: one withdrawal appears, and
        // 100000 of the 200000 coins are spent.
        await(() -> server.user("13700000051").withdrawLog.size() == 1);
        assertEquals("13700000051", server.user("13700000051").bind.get("zfb"));
        assertEquals(100000, server.user("13700000051").coin);
        // The next screen starts only after the server's reply, so the test polls for an intent
        // carrying the entered name.
        await(() -> {
            Intent done = started(zfb);
            return done != null && WithdrawApplySubAcitivity.class.getName().equals(done.getComponent().getClassName())
                    && "王小明".equals(done.getStringExtra("name"));
        });
    }

    @Test
    public void aChannelSwitchAppliesItsOwnFirstAmountAndWithoutTheServerApplyFailsSafely() {
        login("13700000054");
        server.user("13700000054").coin = 200000;
        // Alipay is already bound, so apply goes straight to the server.
        server.user("13700000054").bind.put("zfb", "13700000054");
        WithdrawActivity withdraw = open(WithdrawActivity.class, new Intent().putExtra("coin", 200000).putExtra("ratio", 10000));
        RecyclerView amounts = withdraw.findViewById(R.id.recycler);
        await(() -> amounts.getAdapter().getItemCount() == 4);
        withdraw.findViewById(R.id.ll_zfb).performClick();
        await(() -> amounts.getAdapter().getItemCount() == 3);
        // No amount is tapped after the switch, so apply uses the Alipay list's first amount,
        // which again costs 100000 coins.
        withdraw.findViewById(R.id.btn_apply_withdraw).performClick();
        await(() -> server.user("13700000054").withdrawLog.size() == 1 && started(withdraw) != null);
        assertEquals(100000, server.user("13700000054").coin);

        // the network error is shown, and the screen stays
        server.stop();
        int toasts = ShadowToast.shownToastCount();
        withdraw.findViewById(R.id.btn_apply_withdraw).performClick();
        // Compares with the count taken before the tap, since earlier toasts count too.
        await(() -> ShadowToast.shownToastCount() > toasts);
        // getNextStartedActivity removes the intent it returns, and the earlier success was
        // already taken in the wait above, so null means the failed apply started nothing.
        assertEquals(null, started(withdraw));
        // without the amounts, apply waits for them
        WithdrawActivity without = open(WithdrawActivity.class, new Intent().putExtra("coin", 200000).putExtra("ratio", 10000));
        // The screen is opened after the server stopped, so its amounts list never fills.
        idleFor(10);
        without.findViewById(R.id.btn_apply_withdraw).performClick();
        assertEquals(null, started(without));
    }

    @Test
    public void tooFewCoinsOfferTheInvitePage() {
        login("13700000052");
        WithdrawActivity withdraw = open(WithdrawActivity.class, new Intent().putExtra("coin", 0).putExtra("ratio", 10000));
        RecyclerView amounts = withdraw.findViewById(R.id.recycler);
        await(() -> amounts.getAdapter().getItemCount() == 4);
        // With 0 coins, apply shows the money tips dialog and sends no withdrawal to the server.
        withdraw.findViewById(R.id.btn_apply_withdraw).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogMoneyTipsView);
        assertTrue(server.user("13700000052").withdrawLog.isEmpty());
    }
}
