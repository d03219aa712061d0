package com.fenridex.qukanba.ui.activity.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.MainActivity;
import com.fenridex.qukanba.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchActivityTest extends AppTest {

    @Test
    public void searchSuggestsWordsThenFindsTheVideos() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_search).performClick();
        SearchResultActivity search = open(SearchResultActivity.class, started(main));

        ((EditText) search.findViewById(R.id.et_search)).setText("小猫");
        RecyclerView suggestions = search.findViewById(R.id.recycler_view);
        await(() -> suggestions.getAdapter().getItemCount() == 1);

        search.findViewById(R.id.tv_search_enter).performClick();
        Intent results = started(search);
        assertEquals("小猫", results.getStringExtra("searchContent"));
        SearchActivity found = open(SearchActivity.class, results);
        RecyclerView videos = found.findViewById(R.id.rl_search);
        await(() -> videos.getAdapter().getItemCount() >= 1 && videos.findViewHolderForAdapterPosition(0) != null);
        assertEquals("小猫第一次见到雪", ((TextView) videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());
    }
}
