/*
 * Shows a vertical list of search words fetched from the server. initData turns each returned
 * string into a VideoBean holding only its title, appends it to hotList and refreshes the adapter.
 * A tap stores the word in search history and opens SearchActivity with it as searchContent.
 * initData needs hotSearchAdapter, which initView creates.
 */
package com.fenridex.qukanba.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.bean.video.VideoBean;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.adapter.HotSearchAdapter;
import com.fenridex.qukanba.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热搜榜: the words searched most; one opens its results.
 */
public class HotSearchListAcitvity extends BaseActivity {

    /**
     * Filled only by the request's answer. Click handling reads titles from it by adapter
     * position, so its order must match the rows shown.
     */
    private final List<VideoBean> hotList = new ArrayList<>();
    private HotSearchAdapter hotSearchAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_hot_search_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.hot_search_title);
        RecyclerView recyclerView = findViewById(R.id.rv_hot_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        hotSearchAdapter = new HotSearchAdapter(R.layout.item_search, hotList, "hotList");
        // Saves the word to history first, then passes the same title to SearchActivity under the
        // key searchContent.
        hotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            SPUtils.saveSearchHistory(hotList.get(position).getTitle());
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("searchContent", hotList.get(position).getTitle());
            startActivity(intent);
        });
        recyclerView.setAdapter(hotSearchAdapter);
    }

    @Override
    public void initData() {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getSuggest(""),
                new DHSubscriber<List<String>>(this, true, true) {
                    @Override
                    public void _onNext(List<String> words) {
                        // Words are appended, not replacing earlier entries, so a second
                        // successful answer would list every word twice.
                        for (String word : words) {
                            VideoBean videoBean = new VideoBean();
                            videoBean.setTitle(word);
                            hotList.add(videoBean);
                        }
                        hotSearchAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void _onError(int code) {
                    }
                });
    }
}
