/*
 * Checks the home feed fragment against the test server's videos, using MainActivity as the host.
 * openHome waits until the fragment's static instance exists and a title is shown, then keeps its
 * root view in page for the helpers. The tests cover playing, liking, sharing, reporting,
 * commenting and pull-to-refresh. Expected numbers come from the server's seeded videos: video 101
 * starts with 128 likes and 12 shares, and video 102 has 56 likes. Checks go both against the
 * shown text and against the server record, and waits are used because each action reaches the
 * server asynchronously.
 */
package com.fenridex.qukanba.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.MainActivity;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.AppConfig;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.dialog.CommentDialogFragment;
import com.fenridex.qukanba.dialog.DialogCommentView;
import com.fenridex.qukanba.dialog.DialogRedPocketView;
import com.fenridex.qukanba.ui.activity.home.ReportActivity;
import com.fenridex.qukanba.ui.activity.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RecommendedFragmentTest extends AppTest {

    /**
     * Set by openHome and read by likes and the tests. It holds the fragment's view at the time
     * home opened.
     */
    private View page;

    private MainActivity openHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> RecommendedFragment.recommendedFragment != null && title() != null && title().length() > 0);
        page = RecommendedFragment.recommendedFragment.getView();
        return activity;
    }

    private void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms apart at the same point are delivered straight to the view, so
        // the fragment's own gesture handling sees a quick tap. Two calls in a row make a double
        // tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private String title() {
        View view = RecommendedFragment.recommendedFragment.getView();
        // Looked up fresh each time, because the title view only exists once the first video has
        // been bound. Until then this returns null, which openHome treats as not ready.
        TextView title = view == null ? null : view.findViewById(R.id.tv_name_video_douyin);
        return title == null ? null : title.getText().toString();
    }

    private String likes() {
        TextView likes = page.findViewById(R.id.tv_like);
        return likes == null ? null : likes.getText().toString();
    }

    @Test
    public void feedShowsTheFirstVideoAndASwipeReportsTheSecondOnesPlay() {
        openHome();
        assertEquals("山间清晨的第一缕阳光", title());
        assertEquals("128", likes());
        // The 2100 ms idle gives the first video time to report its play. Video 102, not yet
        // shown, must still count none.
        idleFor(2100);
        await(() -> server.video("101").plays > 0);
        assertEquals(0, server.video("102").plays);

        RecyclerView rv = page.findViewById(R.id.rv);
        rv.smoothScrollBy(0, rv.getHeight());
        idleFor(1000);
        await(() -> "三分钟学会番茄炒蛋".equals(title()));
        idleFor(2100);
        await(() -> server.video("102").plays > 0);
        assertEquals("56", likes());
        // the next page of the feed, asked for on this page, comes in without playing this one again
        await(() -> rv.getAdapter().getItemCount() == 10);
        idleFor(2100);
        await(() -> server.video("102").plays > 0);
        // A total of exactly 1 play for 102 after another 2100 ms shows that appending the page
        // did not restart the video already on screen.
        assertEquals(1, server.video("102").plays);
    }

    @Test
    public void likeReachesTheServerAndTheCountFollows() {
        login("13700000001");
        openHome();
        page.findViewById(R.id.likeView).performClick();
        // One click adds a like and the second click removes it, and the server count follows each
        // time: 128 to 129, then back to 128.
        await(() -> "129".equals(likes()));
        assertEquals(129, server.video("101").zans);

        page.findViewById(R.id.likeView).performClick();
        await(() -> "128".equals(likes()));
        assertEquals(128, server.video("101").zans);
    }

    @Test
    public void likeWhileLoggedOutOpensLogin() {
        MainActivity activity = openHome();
        page.findViewById(R.id.likeView).performClick();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A logged-out like only starts the login screen; the server's count stays at 128.
        assertEquals(128, server.video("101").zans);
    }

    @Test
    public void awardLoopOfAKeptLoginAddsCoinsOnTheServer() {
        login("13700000002");
        // the app starts again with the login that it stored
        MyApplication.getInstance().onCreate();
        openHome();
        await(() -> server.user("13700000002").coin == 10);
        await(() -> "10".equals(MyApplication.getInstance().tv_gold.getText().toString()));
        // The grant flag is checked after the award has landed. The test expects it false once the
        // coin loop has run.
        assertTrue(!MyApplication.getInstance().ismGrant());
    }

    @Test
    public void firstLaunchOffersTheRedPacketWhichAsksALoggedOutUserToLogIn() {
        MainActivity activity = openHome();
        // On a fresh start the latest dialog is the red packet offer. Its OK button with no login
        // starts LoginActivity.
        DialogRedPocketView dialog = (DialogRedPocketView) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundButtonTurnsTheSoundOffAndOn() {
        MainActivity activity = openHome();
        boolean on = AppConfig.voiceState;
        activity.findViewById(R.id.iv_voice).performClick();
        // The flag flips on each press; the short idle between presses lets the first change
        // settle before the second.
        assertEquals(!on, AppConfig.voiceState);
        idleFor(10);
        activity.findViewById(R.id.iv_voice).performClick();
        assertEquals(on, AppConfig.voiceState);
    }

    @Test
    public void tapPausesAndResumesAndAFinishedVideoStartsAgain() {
        playableVideos();
        openHome();
        await(() -> RecommendedFragment.recommendedFragment.getmIjkVideoView().isPlaying());
        // a short pull that the refresh layout takes over is no tap
        pull(page.findViewById(R.id.refreshLayout), 60);
        idleFor(300);
        assertTrue(RecommendedFragment.recommendedFragment.getmIjkVideoView().isPlaying());
        View like = page.findViewById(R.id.like);
        tap(like);
        idleFor(300);
        // A single tap pauses the video and shows the pause label. A second tap resumes it.
        assertFalse(RecommendedFragment.recommendedFragment.getmIjkVideoView().isPlaying());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_zanting).getVisibility());
        tap(like);
        idleFor(300);
        assertTrue(RecommendedFragment.recommendedFragment.getmIjkVideoView().isPlaying());

        // longer than the 5 s video: it can only still play if it started again
        idleFor(6000);
        assertTrue(RecommendedFragment.recommendedFragment.getmIjkVideoView().isPlaying());
    }

    @Test
    public void reopeningTheAppAfterBackPlaysTheFeedAgain() {
        playableVideos();
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        openHome();
        await(() -> RecommendedFragment.recommendedFragment.getmIjkVideoView().isPlaying());
    }

    @Test
    public void doubleTapLikesOnce() {
        login("13700000003");
        openHome();
        View like = page.findViewById(R.id.like);
        tap(like);
        tap(like);
        // Two quick taps add one like, 128 to 129.
        await(() -> "129".equals(likes()));
        tap(like);
        idleFor(100);
        tap(like);
        idleFor(500);
        // A second double tap on a video already liked leaves the server at 129, so a double tap
        // never takes the like back.
        assertEquals(129, server.video("101").zans);
    }

    @Test
    public void pullDownReloadsTheFeedFromTheTop() {
        openHome();
        RecyclerView rv = page.findViewById(R.id.rv);
        rv.smoothScrollBy(0, rv.getHeight());
        idleFor(1000);
        await(() -> "三分钟学会番茄炒蛋".equals(title()) && rv.getAdapter().getItemCount() == 10);
        rv.smoothScrollBy(0, -rv.getHeight());
        idleFor(1000);
        await(() -> "山间清晨的第一缕阳光".equals(title()));
        // another user likes the first video meanwhile
        server.video("101").zans++;
        pull(page.findViewById(R.id.refreshLayout), 400);
        // the list is laid out again while the refresh has emptied it, as when an image comes in meanwhile
        while (rv.getAdapter().getItemCount() != 0) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
        rv.requestLayout();
        // Measuring and laying out with the list's own size reproduces a layout pass while the
        // adapter is empty.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        // the feed starts again from its first page, shown fresh
        await(() -> rv.getAdapter().getItemCount() == 5 && "129".equals(likes()));
    }

    private View openComments() {
        page.findViewById(R.id.tv_pinglun).performClick();
        idleFor(10);
        // The comment sheet is a dialog fragment found by its "dialog" tag. Its view holds the
        // input and the list.
        CommentDialogFragment sheet = (CommentDialogFragment) RecommendedFragment.recommendedFragment.getFragmentManager().findFragmentByTag("dialog");
        return sheet.getView();
    }

    private static void send(EditText input, String text) {
        input.setText(text);
        // Sending goes through the editor's IME send action, as the keyboard's send key does,
        // rather than through a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void commentAndReplyShowInTheSheet() {
        login("13700000004");
        openHome();
        // the video's comments have come (the ticker shows) before the user writes one
        await(() -> page.findViewById(R.id.tv_comment).getVisibility() == View.VISIBLE);
        View sheet = openComments();
        // The text mixes a plus sign, an ampersand and a percent sign, so any wrong encoding would
        // show up in the text the list displays.
        send(sheet.findViewById(R.id.et_comment), "太美了+1 & 100%");
        await(() -> server.comments().size() == 1);
        RecyclerView list = sheet.findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null
                && "1".equals(((TextView) page.findViewById(R.id.tv_pinglun)).getText().toString()));
        assertEquals("太美了+1 & 100%", text(list, 0, R.id.tv_content));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        DialogCommentView reply = (DialogCommentView) ShadowDialog.getLatestDialog();
        send(reply.findViewById(R.id.edit_content), "同意");
        await(() -> server.comments().size() == 2 && list.getAdapter().getItemCount() == 2);
        list.scrollToPosition(1);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(text(list, 1, R.id.tv_content).startsWith("同意"));
        // The reply is stored as a child of the first comment: its parentId equals that comment's
        // id.
        assertEquals(server.comments().get(0).id, server.comments().get(1).parentId);
    }

    @Test
    public void aCommentOnAVideoThatCameWithoutItsCommentListIsShown() {
        login("13700000008");
        // Nulling the list makes the video arrive with no comment list at all. The new comment
        // must still show as the single row.
        server.video("101").commentList = null;
        openHome();
        await(() -> page.findViewById(R.id.tv_comment).getVisibility() == View.VISIBLE);
        View sheet = openComments();
        send(sheet.findViewById(R.id.et_comment), "第一");
        RecyclerView list = sheet.findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("第一", text(list, 0, R.id.tv_content));
    }

    @Test
    public void emptyCommentIsRefused() {
        login("13700000005");
        openHome();
        send(openComments().findViewById(R.id.et_comment), "");
        // An empty comment only shows the toast; the server's comment list stays empty.
        await(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.comments().isEmpty());
    }

    @Test
    public void shareToWeChatAndWeiboCountsTheShareAndQqOnceWhenItCompletes() {
        login("13700000006");
        openHome();
        page.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        await(() -> "13".equals(((TextView) page.findViewById(R.id.tv_share)).getText().toString()));
        // Sharing to WeChat is counted at once, 12 to 13.
        assertEquals(13, server.video("101").shares);

        page.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
        await(() -> "14".equals(((TextView) page.findViewById(R.id.tv_share)).getText().toString()));
        // QQ is counted once, 13 to 14. The 500 ms idle and second check show that its completion
        // does not count it again.
        idleFor(500);
        assertEquals("14", ((TextView) page.findViewById(R.id.tv_share)).getText().toString());
        assertEquals(14, server.video("101").shares);

        page.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weibo).performClick();
        await(() -> "15".equals(((TextView) page.findViewById(R.id.tv_share)).getText().toString()));
        assertEquals(15, server.video("101").shares);
    }

    @Test
    public void reportFromTheShareSheetReachesTheServer() {
        login("13700000007");
        MainActivity activity = openHome();
        page.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_report).performClick();
        android.content.Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());

        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RecyclerView reasons = report.findViewById(R.id.recycler_view);
        await(() -> reasons.getAdapter().getItemCount() == 5 && reasons.findViewHolderForAdapterPosition(1) != null);
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        report.findViewById(R.id.btn_ok).performClick();
        await(() -> server.reports().size() == 1);
        assertEquals("101", server.reports().get(0).get("video_id"));
        // The second reason row carries report id "2", and the report is filed against video
        // "101", the one on screen.
        assertEquals("2", server.reports().get(0).get("report_ids"));
        // The report screen finishes only after the server has stored the report.
        await(report::isFinishing);
    }
}
