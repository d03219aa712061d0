/*
 * Robolectric tests of MainActivity's footprint tab, whose ViewPager holds a page of liked videos
 * (AlreadyPraisedFragment) and a page of watched ones (FootprintFragment). Each test logs an
 * account in, may record likes or plays by calling the HTTP service directly, opens the tab and
 * waits for the lists to fill before touching them. A row click is checked through the Intent that
 * Robolectric records, and that Intent then builds VideoDetailsActivity so its title and comments
 * can be read. Both pages are reached through static fields on the fragment classes.
 */
package com.fenridex.qukanba.ui.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.MainActivity;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.video.PraisedBean;
import com.fenridex.qukanba.dialog.CommentDialogFragment;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.ui.activity.home.VideoDetailsActivity;
import com.fenridex.qukanba.ui.fragment.Footprint.AlreadyPraisedFragment;
import com.fenridex.qukanba.ui.fragment.Footprint.FootprintFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class MenuBfragmentTest extends AppTest {

    /**
     * setup() drives the activity through create, start and resume before IndexView(1) switches to
     * the footprint tab, and idleFor(10) lets the pending work run.
     */
    private MainActivity openFootprints() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.IndexView(1);
        idleFor(10);
        return activity;
    }

    @Test
    public void likedAndWatchedVideosListAndOpenInTheDetails() {
        login("13700000010");
        // blockingFirst waits for each request's first result, so the likes and plays exist on the
        // server before the tab loads its lists.
        NetManager.getInstance().getHttpService().getPraise(102).blockingFirst();
        NetManager.getInstance().getHttpService().getPraise(103).blockingFirst();
        NetManager.getInstance().getHttpService().getPlay(104).blockingFirst();
        MainActivity activity = openFootprints();

        // newest first
        RecyclerView liked = AlreadyPraisedFragment.alreadyPraisedFragment.getView().findViewById(R.id.rv_one);
        // A holder for position 0 exists only after layout, so the count alone is not enough
        // before reading row text.
        await(() -> liked.getAdapter().getItemCount() == 2 && liked.findViewHolderForAdapterPosition(0) != null);
        // With newest first, row 0 is video 103, the later of the two likes, and its tv_like must
        // read 981.
        assertEquals("981", text(liked, 0, R.id.tv_like));

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView watched = FootprintFragment.footprintFragment.getView().findViewById(R.id.rv_one);
        await(() -> watched.getAdapter().getItemCount() == 1 && watched.findViewHolderForAdapterPosition(0) != null);
        // Robolectric does not start the activity; it records the Intent, which
        // getNextStartedActivity returns.
        watched.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<PraisedBean> videos = (List<PraisedBean>) intent.getSerializableExtra("mVideoList");
        // The Intent carries the whole list plus an index; the -1 default means a missing
        // "position" extra makes get throw instead of passing.
        assertEquals("104", videos.get(intent.getIntExtra("position", -1)).getId());

        // Building the details activity from the recorded Intent checks that those extras alone
        // are enough to show video 104's title.
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        await(() -> "城市夜景延时摄影".equals(((TextView) details.findViewById(R.id.tv_name_video_douyin)).getText().toString()));
    }

    @Test
    public void aCommentInTheDetailsStaysWithItsVideo() {
        login("13700000011");
        NetManager.getInstance().getHttpService().getPlay(105).blockingFirst();
        NetManager.getInstance().getHttpService().getPlay(102).blockingFirst();
        MainActivity activity = openFootprints();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView watched = FootprintFragment.footprintFragment.getView().findViewById(R.id.rv_one);
        // Both plays appear on the watched page, and row 0 is opened below.
        await(() -> watched.getAdapter().getItemCount() == 2 && watched.findViewHolderForAdapterPosition(0) != null);
        watched.findViewHolderForAdapterPosition(0).itemView.performClick();
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView title = details.findViewById(R.id.tv_name_video_douyin);
        await(() -> "三分钟学会番茄炒蛋".equals(title.getText().toString()));

        details.findViewById(R.id.tv_pinglun).performClick();
        // idleFor lets the dialog's fragment transaction commit, so findFragmentByTag can find it.
        idleFor(10);
        EditText comment = ((CommentDialogFragment) details.getSupportFragmentManager().findFragmentByTag("dialog")).getView().findViewById(R.id.et_comment);
        comment.setText("番茄要先炒出汁");
        // Sending through the editor action submits the comment the same way the keyboard's send
        // key does.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> server.comments().size() == 1);
        ViewGroup ticker = details.findViewById(R.id.tv_comment);
        // The ticker is a ViewGroup whose first child must show the comment just posted.
        await(() -> "番茄要先炒出汁".equals(((TextView) ticker.getChildAt(0)).getText().toString()));

        RecyclerView pages = details.findViewById(R.id.rv);
        // Scrolling by one full height moves the details list to the next video, and idleFor(1000)
        // gives the smooth scroll time to finish.
        pages.smoothScrollBy(0, pages.getHeight());
        idleFor(1000);
        await(() -> "周末骑行去海边".equals(title.getText().toString()));
        // The next video's ticker shows the empty-comments text, so the posted comment is not
        // carried over to it.
        await(() -> "暂无评论，快去评论吧！".equals(((TextView) ticker.getChildAt(0)).getText().toString()));
    }

    @Test
    public void refreshesWithoutTheServerEnd() {
        login("13700000012");
        MainActivity activity = openFootprints();
        RecyclerView liked = AlreadyPraisedFragment.alreadyPraisedFragment.getView().findViewById(R.id.rv_one);
        // The first load must finish before the server is stopped.
        await(() -> liked.getAdapter().getItemCount() == 1);
        server.stop();
        // No assertion follows; the test passes if both pulls end without an exception while every
        // request fails.
        pullToTheEnd(AlreadyPraisedFragment.alreadyPraisedFragment.refreshLayout, 400);
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // After the page switch, idleFor gives FootprintFragment time to create its view before
        // its refresh layout is read.
        idleFor(10);
        pullToTheEnd(FootprintFragment.footprintFragment.refreshLayout, 400);
    }
}
