/*
 * Covers a logged-in user's messages. Tapping a notice opens its details and tells the server it
 * was read. Confirming the dialog behind the title bar's menu marks the announcements read. A pull
 * to refresh after the server has stopped must still let the refresh layout come to rest.
 */
package com.fenridex.qukanba.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MsgActivityTest extends AppTest {

    @Test
    public void noticeOpensItsDetailsAndIsMarkedRead() {
        login("13700000040");
        MsgActivity messages = open(MsgActivity.class, new Intent());
        RecyclerView notices = messages.findViewById(R.id.rv_one);
        await(() -> notices.getAdapter().getItemCount() == 2 && notices.findViewHolderForAdapterPosition(0) != null);
        assertEquals("2026-11-01 09:00:00", text(notices, 0, R.id.tv_time));
        notices.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = started(messages);
        // The read mark is sent when the row is tapped, before the details screen is even built
        // from the intent.
        await(() -> server.user("13700000040").readMessages.containsKey("1"));

        MsgDetailsActivity detail = open(MsgDetailsActivity.class, details);
        assertEquals("欢迎来到趣看吧", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("看视频就能领金币", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void readAllFromTheTitleBarMarksTheAnnouncements() {
        login("13700000041");
        MsgActivity messages = open(MsgActivity.class, new Intent());
        messages.findViewById(R.id.iv_more).performClick();
        // Confirms the dialog that the iv_more tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // Message 3 gets marked while message 1, the notice from the test above, does not, so
        // read-all reaches only its own kind of message.
        await(() -> server.user("13700000041").readMessages.containsKey("3"));
        assertTrue(!server.user("13700000041").readMessages.containsKey("1"));
    }

    @Test
    public void aRefreshWithoutTheServerEnds() {
        login("13700000042");
        MsgActivity messages = open(MsgActivity.class, new Intent());
        RecyclerView notices = messages.findViewById(R.id.rv_one);
        await(() -> notices.getAdapter().getItemCount() == 2);
        // With the server gone the refresh ends in an error; pullToTheEnd still needs the layout
        // to spring back and fails after 10 s if it never does.
        server.stop();
        pullToTheEnd(messages.findViewById(R.id.refreshLayout), 400);
    }
}
