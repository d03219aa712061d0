/*
 * Shows the signed-in user's praised videos in a three-column staggered grid, loaded page by page
 * through getZanList. onResume and pull-to-refresh clear mVideoList and request page 1, and
 * load-more requests the next page; each of these three entry points fetches only while
 * getLoginOK() is true. Each successful response appends its items to mVideoList and hands the
 * list to the adapter, and an empty list shows the empty view. Before each request the page number
 * is put into the application's shared stringMap under "pn", and both callbacks clear that map.
 * Tapping an item opens VideoDetailsActivity with the whole list and the tapped position.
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
import com.fenridex.qukanba.dialog.DialogUtils;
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

public class AlreadyPraisedFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.rv_one)
    RecyclerView rvOne;
    @BindView(R.id.base_empty_tv)
    TextView baseEmptyTv;
    private AlreadyPraisedAdapter alreadyPraisedAdapter;
    /**
     * Accumulates every page fetched since the last reset. The item click passes the whole list
     * along with the tapped position.
     */
    private List<PraisedBean> mVideoList = new ArrayList<>();
    /**
     * One-based page number sent as "pn". It is reset to 1 on resume or refresh, raised by
     * load-more, and lowered on error, but never below 1.
     */
    private int zpages = 1;
    private View notDataView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_load)
    View view_load;


    protected static final String SUB_TYPE = "subtype";



    public static AlreadyPraisedFragment newInstance(int type) {
        AlreadyPraisedFragment headerFragment = new AlreadyPraisedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SUB_TYPE, type);
        headerFragment.setArguments(bundle);
        return headerFragment;
    }
    /**
     * Static reference to the most recently bound instance, assigned in initBindInject.
     */
    public static AlreadyPraisedFragment alreadyPraisedFragment;



    @Override
    public int getLayoutResId() {
        return R.layout.fragment_already_praised;
    }

    @Override
    public void initBindInject(Object target, View source) {
        alreadyPraisedFragment = this;
    }

    @Override
    public void init(Bundle savedInstanceState) {


        // The loading overlay stays up until the first successful response hides it in _onNext.
        view_load.setVisibility(View.VISIBLE);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // Starts with no data; setNewData supplies the list once a page arrives.
        alreadyPraisedAdapter = new AlreadyPraisedAdapter(R.layout.item_already_oraised, null);
        rvOne.setLayoutManager(staggeredGridLayoutManager);
        rvOne.setAdapter(alreadyPraisedAdapter);
        rvOne.setLayoutManager(staggeredGridLayoutManager);
        alreadyPraisedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                // The cast works because mVideoList is created as an ArrayList.
                intent.putExtra("mVideoList", (Serializable) mVideoList);
                intent.putExtra("position", position);
                startActivity(intent);


            }
        });
        // Inflated without attaching to the parent, so the adapter can host it as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rvOne.getParent(), false);

        refreshLayout.setOnRefreshLoadMoreListener(this);

    }




    /**
     * Requests page zpages and appends the result, so callers must clear mVideoList and reset
     * zpages first when they want a fresh list.
     */
    public void getZanDate() {

        MyApplication.myApplication.stringMap.put("pn", zpages + "");
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getZanList(zpages + ""), new DHSubscriber<List<PraisedBean>>(mContext, false, true) {
            @Override
            public void _onNext(List<PraisedBean> beanList) {



                view_load.setVisibility(View.GONE);
                MyApplication.myApplication.stringMap.clear();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // After a clear this is page 1 alone; on load-more it adds the new page after the
                // earlier ones.
                mVideoList.addAll (beanList);

                // Only an empty total shows the empty view. For example, if page 1 returns
                // nothing, the empty view appears; if page 3 returns nothing, pages 1 and 2 stay
                // on screen.
                if (mVideoList == null || mVideoList.size() == 0) {
                    alreadyPraisedAdapter.setEmptyView(notDataView);
                    alreadyPraisedAdapter.notifyDataSetChanged();
                } else {
                    alreadyPraisedAdapter.setNewData(mVideoList);
                    alreadyPraisedAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void _onError(int i) {

                MyApplication.myApplication.stringMap.clear();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Page 1 never drops to 0, so a failed refresh still retries page 1.
                if (zpages > 1) {
                    zpages--;
                }
                // Status 401 means the session was ended elsewhere, so a single-login dialog with
                // a fixed message is shown.
                if (i==401){

                    DialogUtils.showSingleLoginDialog(mContext,"您的账号在其他设备登录，请重新登录！");

                }
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen, including coming back from the details activity, reloads
        // from page 1.
        if (MyApplication.myApplication.getLoginOK()) {
            mVideoList.clear();
            alreadyPraisedAdapter.notifyDataSetChanged();
            zpages = 1;
            getZanDate();
        }
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (MyApplication.myApplication.getLoginOK()) {
            // The page advances before the request, and an error moves it back, so the next
            // load-more asks for the same page.
            zpages ++;
            getZanDate();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (MyApplication.myApplication.getLoginOK()) {
            mVideoList.clear();
            alreadyPraisedAdapter.notifyDataSetChanged();
            zpages = 1;
            getZanDate();
        }
    }
}
