/*
 * Shows the server's type "2" messages in a pull-to-refresh RecyclerView and switches to an
 * empty-state text when none come back. init wires refresh to getNetData, starts the first load,
 * then builds the adapter. Each successful response replaces messageBeans and hands it to the
 * adapter. Tapping an item opens MsgDetailsActivity with that message's fields, marks the message
 * as read on the server, and reloads the list once that succeeds. Each request puts its parameter
 * into the application-wide stringMap and clears that map when it ends.
 */
package com.fenridex.qukanba.ui.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseFragment;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.MessageBean;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.activity.mine.MsgDetailsActivity;
import com.fenridex.qukanba.ui.adapter.MsgAdapter;
import com.fenridex.qukanba.view.ViewPagerLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MsgNFragment extends BaseFragment {
    @BindView(R.id.rv_one)
    RecyclerView rvOne;
    @BindView(R.id.base_empty_tv)
    TextView baseEmptyTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.contentWrap)
    LinearLayout contentWrap;

    /**
     * Backing list that item clicks index by position. It is cleared and refilled in place on each
     * successful load, so it stays the same instance for the fragment's life.
     */
    private List<MessageBean> messageBeans = new ArrayList<>();
    MsgAdapter msgAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_already_praised;
    }

    @Override
    public void initBindInject(Object target, View view) {

    }

    protected static final String SUB_TYPE = "subtype";

    /**
     * Stores subType in the arguments bundle under SUB_TYPE. Arguments survive fragment
     * recreation, unlike constructor parameters.
     */
    public static MsgNFragment newInstance(int subType) {
        MsgNFragment testFragment = new MsgNFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(SUB_TYPE, subType);
        testFragment.setArguments(bundle);
        return testFragment;
    }

    public void getNetData() {
        // The request type is also recorded in the application-wide stringMap. Both callbacks then
        // clear the whole map, not just this entry.
        MyApplication.myApplication.stringMap.put("type", "2");

        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getMessageList("2"), new DHSubscriber<List<MessageBean>>(mContext, false, true) {
            @Override
            public void _onError(int error) {
                MyApplication.myApplication.stringMap.clear();
                // On failure both indicators are stopped too, so a refresh that errors does not
                // leave the header spinning.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void _onNext(List<MessageBean> tResponse) {
                // Ends both refresh and load-more states so the pull indicator stops whichever way
                // the load began, as the error path does too.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                MyApplication.myApplication.stringMap.clear();
                // Each success replaces the list instead of appending to it, so a refresh never
                // duplicates items.
                messageBeans.clear();
                messageBeans.addAll(tResponse);

                // An empty response hides the list and shows the empty-state text. Any other size
                // shows the list and passes it to the adapter.
                if (messageBeans == null || messageBeans.size() == 0) {
                    rvOne.setVisibility(View.GONE);
                    baseEmptyTv.setVisibility(View.VISIBLE);
                } else {
                    rvOne.setVisibility(View.VISIBLE);
                    baseEmptyTv.setVisibility(View.GONE);
                    msgAdapter.setNewData(messageBeans);
                }

            }
        });
    }

    /**
     * Id of the most recently tapped message. It is set just before getReadMsg reads it.
     */
    int message_id;

    @Override
    public void init(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getNetData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        // Text shown in baseEmptyTv when a load returns no messages.
        baseEmptyTv.setText("暂无公告");

        getNetData();
        ViewPagerLayoutManager linearLayoutManager3 = new ViewPagerLayoutManager(getActivity(), LinearLayoutManager.VERTICAL);
        // The adapter starts with no data. setNewData fills it after each non-empty load.
        msgAdapter = new MsgAdapter(R.layout.item_msg, null);
        rvOne.setLayoutManager(linearLayoutManager3);
        rvOne.setAdapter(msgAdapter);
        rvOne.setLayoutManager(linearLayoutManager3);

        // position indexes messageBeans, the list last given to setNewData, to pass the title,
        // content and creation time to MsgDetailsActivity.
        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MsgDetailsActivity.class);
                intent.putExtra("title", messageBeans.get(position).getTitle());
                intent.putExtra("content", messageBeans.get(position).getContent());
                intent.putExtra("time", messageBeans.get(position).getCreated_at());
                startActivity(intent);

                // parseInt throws NumberFormatException if the id string is not a decimal integer.
                // In that case the read request is never sent, although the detail screen has
                // already been started.
                message_id = Integer.parseInt(messageBeans.get(position).getId());
                getReadMsg();
            }
        });
    }

    /**
     * Marks message_id as read on the server. On success it refetches the list through getNetData;
     * on error it only clears the shared map.
     */
    private void getReadMsg() {
        MyApplication.myApplication.stringMap.put("message_id", message_id + "");
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getReadMsgById(message_id), new DHSubscriber<Object>(mContext, false, true) {
            @Override
            public void _onError(int error) {
                MyApplication.myApplication.stringMap.clear();
            }

            @Override
            public void _onNext(Object tResponse) {
                MyApplication.myApplication.stringMap.clear();
                getNetData();
            }
        });
    }

}
