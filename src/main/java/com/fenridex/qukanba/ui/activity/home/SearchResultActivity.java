/*
 * Search entry screen that combines saved history, a hot list and live suggestions, and sends
 * every chosen term to SearchActivity through the "searchContent" extra. History is read from
 * SPUtils into list and copied into newList, which backs searchAdapter and is reloaded in
 * onResume; the "all search" toggle switches that adapter between the first two entries and the
 * whole list. Each edit in the search box calls getSearchList, which asks the server for
 * suggestions, and doChangeColor, which filters the current suggestions into mVideoList for
 * searchResultAdapter and switches between the history block and the result list.
 */
package com.fenridex.qukanba.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.video.VideoBean;
import com.fenridex.qukanba.dialog.DialogUtils;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.adapter.HotSearchAdapter;
import com.fenridex.qukanba.ui.adapter.SearchAdapter;
import com.fenridex.qukanba.ui.adapter.SearchResultAdapter;
import com.fenridex.qukanba.utils.DisplayUtil;
import com.fenridex.qukanba.utils.SPUtils;
import com.fenridex.qukanba.view.FairySearchView;
import com.fenridex.qukanba.view.ViewPagerLayoutManager;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {

    /**
     * History as last read from storage; replaced in onResume and emptied by the clear-all action.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Five local entries that fill the hot list; they are built in initView and never fetched.
     */
    private List<VideoBean> list1 = new ArrayList<>();
    /**
     * True while the history shows only its first two entries.
     */
    private boolean isAllSearch = false;
    private SearchAdapter searchAdapter;
    private VideoBean videoBean;
    private HotSearchAdapter hotSearchAdapter;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_search_record)
    RecyclerView rvSearchRecord;
    @BindView(R.id.tv_hot_search)
    TextView tvHotSearch;
    @BindView(R.id.tv_search_record)
    TextView tvSearchRecord;
    @BindView(R.id.tv_search_hot)
    TextView tvSearchHot;
    @BindView(R.id.tv_all_search)
    TextView tvAllSearch;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.ll_all_search)
    LinearLayout llAllSearch;
    @BindView(R.id.rv_search_hot)
    RecyclerView rvSearchHot;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_view)
    FairySearchView fairySearchView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;

    //全部搜索的List
    private List<String> mAllVideoList = new ArrayList<>();

    //搜索的标签
    private List<String> mVideoList = new ArrayList<>();
    private SearchResultAdapter searchResultAdapter;
    /**
     * Backing list of searchAdapter and the list that row clicks and deletes index, so it must
     * stay in step with what the adapter shows.
     */
    List<String> newList = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        hideTitleBar();
        // The title bar is hidden, so the root is padded by the status bar height to keep content
        // below it.
        rl_view.setPadding(0, DisplayUtil.getStatusHeight(this), 0, 0);
        list = SPUtils.getSearchHistory();
        if (list.size() == 0 || list == null) {
            rlSearch.setVisibility(View.GONE);
        }
        newList.addAll(list);
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvSearchRecord.setLayoutManager(viewPagerLayoutManager);
        searchAdapter = new SearchAdapter(R.layout.item_search, newList);
        rvSearchRecord.setAdapter(searchAdapter);
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_content:
                        Intent intent = new Intent(SearchResultActivity.this, SearchActivity.class);
                        intent.putExtra("searchContent", newList.get(position));
                        startActivity(intent);
                        break;
                    case R.id.iv_close:
                        // Removes by value, so when a term appears twice only its first occurrence
                        // goes; the remaining list is then written back to storage.
                        newList.remove(newList.get(position));
                        SPUtils.delHistory(newList);
                        // When collapsed, shows at most two rows: with one entry left, min(2, 1)
                        // gives a one-row sublist.
                        searchAdapter.setNewData(isAllSearch ? newList.subList(0, Math.min(2, newList.size())) : newList);
                        if (newList == null || newList.size() == 0) {
                            rlSearch.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });

        // Titles are built from the index, so the entries are numbered 0 through 4.
        for (int i = 0; i < 5; i++) {
            VideoBean videoBean = new VideoBean();
            videoBean.setTitle("热门" + "  " + i);
            list1.add(videoBean);
        }

        ViewPagerLayoutManager HotviewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvSearchHot.setLayoutManager(HotviewPagerLayoutManager);
        hotSearchAdapter = new HotSearchAdapter(R.layout.item_search, list1, "");
        rvSearchHot.setAdapter(hotSearchAdapter);
        hotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens SearchActivity without a "searchContent" extra.
                Intent intent = new Intent(SearchResultActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        ViewPagerLayoutManager ResultviewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(ResultviewPagerLayoutManager);
        searchResultAdapter = new SearchResultAdapter(R.layout.item_search_new,mVideoList);
        recyclerView.setAdapter(searchResultAdapter);
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped suggestion is added to history before SearchActivity opens, so it
                // appears here in onResume.
                SPUtils.saveSearchHistory(mVideoList.get(position));
                Intent intent = new Intent(SearchResultActivity.this, SearchActivity.class);
                intent.putExtra("searchContent", mVideoList.get(position));
                startActivity(intent);
            }
        });

        // Starts in history mode; doChangeColor switches to the result list once the text is not
        // empty.
        recyclerView.setVisibility(View.GONE);
        ll_record.setVisibility(View.VISIBLE);

        fairySearchView.setFocusable(true);
        fairySearchView.setFocusableInTouchMode(true);
        fairySearchView.requestFocus();

        fairySearchView.setOnBackClickListener(new FairySearchView.OnBackClickListener() {
            @Override
            public void onClick() {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        fairySearchView.setOnEditChangeListener(new FairySearchView.OnEditChangeListener() {
            @Override
            public void onEditChanged(String str) {
                if (fairySearchView.getSearchText() == "") {
                    fairySearchView.setSearchText("");
                }
                // getSearchList replies asynchronously, so doChangeColor filters the suggestions
                // from the previous reply, and the new reply later replaces mVideoList with the
                // whole unfiltered list.
                getSearchList(str);
                doChangeColor(str);
            }
        });
        fairySearchView.setOnEnterClickListener(new FairySearchView.OnEnterClickListener() {
            @Override
            public void onEnterClick(String str) {
                // Saves the term and empties the box before leaving, so returning shows the
                // history view again.
                SPUtils.saveSearchHistory(str);
                fairySearchView.setSearchText("");
                Intent intent = new Intent(SearchResultActivity.this, SearchActivity.class);
                intent.putExtra("searchContent", str);
                startActivity(intent);
            }
        });

    }

    private void getSearchList(String search) {
        // The term sits in the application-wide map only while the request runs; both the success
        // path and the error path clear the map.
        MyApplication.myApplication.stringMap.put("search", search);
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getSuggest(search),
                new DHSubscriber<List<String>>(mContext, false, true) {
                    @Override
                    public void _onError(int pages) {
                        MyApplication.myApplication.stringMap.clear();
                    }

                    @Override
                    public void _onNext(List<String> videoInfoBeans) {
                        MyApplication.myApplication.stringMap.clear();
                        // Each reply replaces the suggestions; mAllVideoList keeps its own copy,
                        // which doChangeColor filters into mVideoList.
                        mAllVideoList = new ArrayList<>(videoInfoBeans);

                        // An empty reply leaves mVideoList as doChangeColor filtered it.
                        if (mAllVideoList == null || mAllVideoList.size() == 0) return;
                        mVideoList.clear();
                        mVideoList.addAll(mAllVideoList);
                        // mVideoList is already the adapter's list, so this call mainly refreshes
                        // the rows.
                        searchResultAdapter.setNewData(mVideoList);
                        searchAdapter.notifyDataSetChanged();

                    }
                });
    }

    /**
     * searchResultAdapter already holds mVideoList, so after in-place edits a notify is enough to
     * redraw the rows.
     */
    private void refreshUI() {
        if (searchResultAdapter == null) {
            searchResultAdapter.setNewData(mVideoList);
        } else {
            searchResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds mVideoList from mAllVideoList. Empty text shows history and every suggestion with
     * no query passed to the adapter. Otherwise it keeps entries containing the text,
     * case-sensitively: suggestions ["abc", "xbc", "ab"] with text "bc" give ["abc", "xbc"].
     */
    private void doChangeColor(String text) {
        if (mVideoList != null && mVideoList.size() != 0) {
            mVideoList.clear();
        }
        if (text.equals("")) {
            ll_record.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            mVideoList.addAll(mAllVideoList);
            searchResultAdapter.setText(null);
            refreshUI();
        } else {
            ll_record.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            for (int i = 0; i < mAllVideoList.size(); i++) {
                String videoName = mAllVideoList.get(i);
                if (mAllVideoList.get(i).contains(text)) {
                    mVideoList.add(videoName);
                }
            }
            searchResultAdapter.setText(text);
            refreshUI();
        }
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        // A null token does nothing.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Returns true only for an EditText touched outside its bounds in window coordinates.
            // With the box at (20, 100), 300 wide and 50 high, it spans 20<x<320 and 100<y<150, so
            // a touch at (10, 120) returns true; the comparisons are strict, so a touch on an edge
            // also counts as outside.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_hot_search, R.id.tv_clean, R.id.tv_all_search, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Sends a local broadcast with the "Search" extra before finishing, so receivers
                // in the app can react to the close.
                Intent intent = new Intent("android.intent.action.qukanba");
                intent.putExtra("Search", "search");
                LocalBroadcastManager.getInstance(SearchResultActivity.this).sendBroadcast(intent);
                finish();
                break;
            case R.id.tv_hot_search:
                Intent intent1 = new Intent(this, HotSearchListAcitvity.class);
                startActivity(intent1);
                break;
            case R.id.tv_clean:
                // The first listener only closes the dialog; the second clears history and then
                // closes it.
                DialogUtils.showTwoButtonDialog(mContext, "确定要清空全部历史记录？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored history is deleted first; the adapter is then given the emptied
                        // list rather than newList until onResume rebinds newList.
                        SPUtils.deleteSearchHistory();
                        if (list != null && list.size() != 0) {
                            list.clear();
                            rlSearch.setVisibility(View.GONE);
                        }
                        searchAdapter.setNewData(list);
                        searchAdapter.notifyDataSetChanged();
                        closeDialog();
                    }
                });
                break;
            case R.id.tv_all_search:
                if (!isAllSearch) {
                    ivBtn.setImageDrawable(getResources().getDrawable(R.mipmap.ic_do));
                    tvAllSearch.setText(getResources().getText(R.string.app_all_search));
                    // With fewer than two entries only the icon and label change and isAllSearch
                    // stays false, so the next tap repeats this branch.
                    if (newList.size() >= 2) {
                        // subList is a view backed by newList, which the row clicks and deletes
                        // use; a delete sets the data again.
                        searchAdapter.setNewData(newList.subList(0, 2));
                        isAllSearch = true;
                    }
                } else {
                    ivBtn.setImageDrawable(getResources().getDrawable(R.mipmap.icon_do_top));
                    tvAllSearch.setText("收起");
                    // A sublist covering every entry of newList, so the full history is shown
                    // again.
                    searchAdapter.setNewData(newList.subList(0, newList.size()));
                    isAllSearch = false;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads history from storage each time the screen returns, so terms saved from other
        // screens appear; this rebinds the full newList.
        newList.clear();
        list = SPUtils.getSearchHistory();

        Log.e("list", list.toString());
        rlSearch.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        newList.addAll(list);
        searchAdapter.setNewData(newList);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Shows the library's floating window again when the activity comes back from being
        // stopped.
        FloatWindow.get().show();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_result;
    }
}
