package com.fenridex.qukanba.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.MainActivity;
import com.fenridex.qukanba.R;
import com.dueeeke.videoplayer.player.IjkVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class SearchActivityTest extends AppTest {

    @Test
    public void searchSuggestsWordsThenFindsTheVideos() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_search).performClick();
        // Builds the next screen from the intent the main screen asked to start, as Android would.
        SearchResultActivity search = open(SearchResultActivity.class, started(main));

        ((EditText) search.findViewById(R.id.et_search)).setText("小");
        RecyclerView suggestions = search.findViewById(R.id.recycler_view);
        // Suggestions arrive from a server reply, so the test polls until exactly one is listed
        // for "小".
        await(() -> suggestions.getAdapter().getItemCount() == 1);
        // the next letter filters the last suggestions at once, before its own reply
        ((EditText) search.findViewById(R.id.et_search)).setText("小猫");
        assertEquals(1, suggestions.getAdapter().getItemCount());

        search.findViewById(R.id.tv_search_enter).performClick();
        Intent results = started(search);
        // The typed text, not a suggestion, is what travels to the results screen.
        assertEquals("小猫", results.getStringExtra("searchContent"));
        SearchActivity found = open(SearchActivity.class, results);
        RecyclerView videos = found.findViewById(R.id.rl_search);
        // Waits for the row to be bound as well, since text() reads from a laid-out view holder
        // and would fail on a null one.
        await(() -> videos.getAdapter().getItemCount() >= 1 && videos.findViewHolderForAdapterPosition(0) != null);
        assertEquals("小猫第一次见到雪", text(videos, 0, R.id.tv_content));
    }

    @Test
    public void historyShowsAfterTheFirstSearchAndKeepsItsOrderWhenAnEntryGoes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_search).performClick();
        // The controller is kept so the screen can be stopped and restarted, which is how
        // returning from the results screen is simulated.
        ActivityController<SearchResultActivity> screen = Robolectric.buildActivity(SearchResultActivity.class, started(main)).setup();
        SearchResultActivity search = screen.get();
        // With no search made yet there is no history, so its panel is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.rl_search).getVisibility());
        for (String word : new String[]{"第一", "火星", "番茄"}) {
            ((EditText) search.findViewById(R.id.et_search)).setText(word);
            search.findViewById(R.id.tv_search_enter).performClick();
            assertEquals(word, started(search).getStringExtra("searchContent"));
            // Each round goes to the background and comes back as after viewing results; the
            // history panel must be visible from the first word on.
            screen.pause().stop().restart().resume();
            assertEquals(View.VISIBLE, search.findViewById(R.id.rl_search).getVisibility());
        }
        RecyclerView history = search.findViewById(R.id.rv_search_record);
        // the first two only, then the second of them goes
        search.findViewById(R.id.tv_all_search).performClick();
        await(() -> history.findViewHolderForAdapterPosition(1) != null);
        history.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_close).performClick();
        await(() -> history.findViewHolderForAdapterPosition(1) != null);
        // Newest first: 番茄 was entered last and 第一 first. Removing 火星 at position 1 shifts 第一 up
        // without reordering anything.
        assertEquals(Arrays.asList("番茄", "第一"), Arrays.asList(text(history, 0, R.id.tv_content), text(history, 1, R.id.tv_content)));
        // After a restart the list is rebuilt from storage, so exactly two entries in the same
        // order prove that the removal was saved, not only shown.
        screen.pause().stop().restart().resume();
        await(() -> history.getAdapter().getItemCount() == 2 && history.findViewHolderForAdapterPosition(1) != null);
        assertEquals(Arrays.asList("番茄", "第一"), Arrays.asList(text(history, 0, R.id.tv_content), text(history, 1, R.id.tv_content)));
    }

    @Test
    public void fullScreenComesAndGoesTheNextResultPlaysWhenTheScrollSettlesAndLeavingReleasesIt() {
        // Registers the seeded video addresses with Robolectric's media player; without that media
        // info it cannot prepare these sources.
        playableVideos();
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("searchContent", "第一")).setup();
        SearchActivity found = screen.get();
        RecyclerView videos = found.findViewById(R.id.rl_search);
        await(() -> videos.getAdapter().getItemCount() == 3 && videos.findViewHolderForAdapterPosition(0) != null);
        View row = videos.findViewHolderForAdapterPosition(0).itemView;
        IjkVideoView player = row.findViewById(R.id.video_player);
        View video = row.findViewById(R.id.rl_video);
        View voice = row.findViewById(R.id.iv_voice);

        // A tap on the video area enters full screen and hides the voice button; back, and
        // likewise a second tap, leave full screen and bring the button back.
        video.performClick();
        assertTrue(player.isFullScreen());
        assertEquals(View.GONE, voice.getVisibility());
        found.onBackPressed();
        assertFalse(player.isFullScreen());
        assertEquals(View.VISIBLE, voice.getVisibility());
        video.performClick();
        assertTrue(player.isFullScreen());
        video.performClick();
        assertFalse(player.isFullScreen());
        assertEquals(View.VISIBLE, voice.getVisibility());

        // The next video starts only once scrolling settles, so the wait requires an idle scroll
        // state, a bound row and a playing player.
        videos.smoothScrollToPosition(1);
        await(() -> videos.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && videos.findViewHolderForAdapterPosition(1) != null
                && ((IjkVideoView) videos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_player)).isPlaying());
        // leaving the screen lets the player go, which shows the cover again
        View next = videos.findViewHolderForAdapterPosition(1).itemView;
        screen.pause().stop().destroy();
        assertEquals(View.VISIBLE, next.findViewById(R.id.thumb).getVisibility());
    }
}
