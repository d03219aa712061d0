/*
 * Shows the user's watch history using the same grid, layout, item layout and adapter as the
 * praised list, loaded page by page through getWatchList with the page counter kpages. onResume,
 * pull-to-refresh and load-more all fetch without checking the login state, and there is no
 * loading overlay. Each successful response appends its items to mVideoList and passes the list to
 * the adapter, and an empty list shows the empty view. The page number is put into the shared
 * stringMap under "pn" before each request and cleared in both callbacks.
 */
package com.fenridex.qukanba.ui.fragment.Footprint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseFragment;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.video.PraisedBean;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.activity.home.VideoDetailsActivity;
import com.fenridex.qukanba.ui.adapter.AlreadyPraisedAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FootprintFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.rv_one)
    RecyclerView rvOne;
    @BindView(R.id.base_empty_tv)
    TextView baseEmptyTv;
    private AlreadyPraisedAdapter alreadyPraisedAdapter;
    private List<PraisedBean> mVideoList = new ArrayList<>();
    /**
     * One-based page number sent as "pn". It is reset to 1 on resume or refresh, raised by
     * load-more, and lowered on error, but never below 1.
     */
    private int kpages = 1;
    private View notDataView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    protected static final String SUB_TYPE = "subtype";



    public static FootprintFragment newInstance(int type) {
        FootprintFragment headerFragment = new FootprintFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SUB_TYPE, type);
        headerFragment.setArguments(bundle);
        return headerFragment;
    }
    /**
     * Static reference to the most recently bound instance, assigned in initBindInject.
     */
    public static FootprintFragment footprintFragment;



    @Override
    public int getLayoutResId() {
        // Reuses the praised-list layout, so the same view ids bind here.
        return R.layout.fragment_already_praised;
    }

    @Override
    public void initBindInject(Object target, View source) {
        footprintFragment = this;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // Starts with no data; setNewData fills it once a page arrives.
        alreadyPraisedAdapter = new AlreadyPraisedAdapter(R.layout.item_already_oraised, null);
        rvOne.setLayoutManager(staggeredGridLayoutManager);
        rvOne.setAdapter(alreadyPraisedAdapter);
        rvOne.setLayoutManager(staggeredGridLayoutManager);
        alreadyPraisedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                // The whole accumulated list and the tapped index go to the details screen; the
                // cast works because mVideoList is an ArrayList.
                intent.putExtra("mVideoList", (Serializable) mVideoList);
                intent.putExtra("position", position);
                startActivity(intent);

            }
        });
        // Inflated without attaching to the parent, so the adapter can use it as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rvOne.getParent(), false);

        refreshLayout.setOnRefreshLoadMoreListener(this);
    }






    /**
     * Appends page kpages to mVideoList, so callers reset both the list and kpages before a fresh
     * load.
     */
    public void getNetDate() {
        MyApplication.myApplication.stringMap.put("pn", kpages + "");
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getWatchList(kpages + ""), new DHSubscriber<List<PraisedBean>>(mContext, false, true) {
            @Override
            public void _onNext(List<PraisedBean> beanList) {

                MyApplication.myApplication.stringMap.clear();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // After a reset this holds page 1 only; on load-more it extends the earlier pages.
                mVideoList.addAll(beanList);

                // For example, if the first page comes back empty, the empty view is shown; if a
                // later page comes back empty, the items already loaded remain.
                if (mVideoList == null || mVideoList.size() == 0) {
                    alreadyPraisedAdapter.setEmptyView(notDataView);
                } else {
                    alreadyPraisedAdapter.setNewData(mVideoList);
                    alreadyPraisedAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void _onError(int i) {
                // Errors end the pull and give the page back; no login prompt appears here.
                MyApplication.myApplication.stringMap.clear();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // For example, if a load-more from page 2 to page 3 fails, kpages returns to 2; a
                // failed page 1 stays at 1.
                if (kpages > 1) {
                    kpages--;
                }

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();


            // Runs on every resume with no login check, so returning from the details screen
            // reloads from page 1.
            mVideoList.clear();
            alreadyPraisedAdapter.notifyDataSetChanged();
            kpages = 1;
            getNetDate();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Incremented before the request and given back on failure, so the next load-more retries
        // a failed page.
        kpages ++;
        getNetDate();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            // The list is cleared and the adapter notified before the request, so items from the
            // previous load are gone while page 1 loads.
            mVideoList.clear();
            alreadyPraisedAdapter.notifyDataSetChanged();
            kpages = 1;
            getNetDate();

    }
}
