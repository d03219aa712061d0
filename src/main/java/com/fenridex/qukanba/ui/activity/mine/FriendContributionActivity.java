/*
 * Shows the current user's commission summary and the list of friends who earned them commission.
 * initData sends two separate requests. One fills the header with the parent's name and join time
 * and the coin totals. The other loads the friends list and, only when it is non-empty, builds the
 * adapter and its tap handling. Tapping a friend's coin column opens CommissionDetailedActivity
 * for that friend, and tapping the state column shows a small popup under it. The title's back
 * icon switches MainActivity to index 2 before closing this screen.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.fenridex.qukanba.MainActivity;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.bean.user.ChildrenListBean;
import com.fenridex.qukanba.bean.user.CommissionInfoBean;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.adapter.mine.FriendContributionAdapter;
import com.fenridex.qukanba.view.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友给我的贡献
 */

public class FriendContributionActivity extends BaseActivity {


    @BindView(R.id.rv_one)
    RecyclerView rvOne;
    @BindView(R.id.base_empty_tv)
    TextView baseEmptyTv;
    /**
     * Replaced whole by the friends response; the adapter and the click handler then read it.
     */
    private List<ChildrenListBean> list = new ArrayList<>();
    private FriendContributionAdapter friendContributionAdapter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_all_commission)
    TextView tvAllCommission;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_friend_contribution;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.app_my_friend_give_award);
        // IndexView(2) runs on the static MainActivity.mainActivity before this screen finishes; a
        // null reference there would throw.
        getEscIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.mainActivity.IndexView(2);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The two requests are separate, so the header and the list can appear in either order.
        getNetData();
        getDataList();
    }
    //聘金信息
    private void getNetData() {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getMercenaryInfo(), new DHSubscriber<CommissionInfoBean>(mContext, false, true) {
            @Override
            public void _onNext(CommissionInfoBean commissionInfoBean) {
                // A null response leaves the header as it is.
                if (commissionInfoBean != null){
                    //parent
                    if (commissionInfoBean.getParent() != null){
                        // With a parent, the title row shows the parent's nickname and creation
                        // time; without one, the whole row is hidden.
                        llTitle.setVisibility(View.VISIBLE);
                        tvName.setText(commissionInfoBean.getParent().getNickname());
                        tvTime.setText(commissionInfoBean.getParent().getCreated_at());
                    }else {
                        llTitle.setVisibility(View.GONE);
                    }

                    tvCommission.setText(commissionInfoBean.getLeft_coin());
                    // The total is shown with its label and coin unit, so a total of 500 reads
                    // 总佣金：500金币.
                    tvAllCommission.setText("总佣金："+commissionInfoBean.getTotal_coin()+"金币");
                }

            }

            @Override
            public void _onError(int i) {

            }
        });
    }

    private void getDataList() {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getChildrenList(), new DHSubscriber<List<ChildrenListBean>>(mContext,false, true) {

            @Override
            public void _onNext(List<ChildrenListBean> childrenListBeans) {
                // The field now points at the response list itself, so the adapter built in
                // showAdapter reads that list.
                list = childrenListBeans;
                // A null or empty list shows the empty text and builds no adapter.
                if (list != null  &&  list.size() != 0){
                    rvOne.setVisibility(View.VISIBLE);
                    baseEmptyTv.setVisibility(View.GONE);
                    showAdapter();
                }else {
                    rvOne.setVisibility(View.GONE);
                    baseEmptyTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void _onError(int i) {

            }
        });
    }

    /**
     * Builds the layout manager and the adapter over list, and registers the child-click handler
     * that both columns use.
     */
    private void showAdapter() {
        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvOne.setLayoutManager(manager);
        friendContributionAdapter = new FriendContributionAdapter(this,R.layout.item_friend_contribution,list);
        rvOne.setAdapter(friendContributionAdapter);

        friendContributionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_state:
                        // A new popup is built on each tap, focusable and closed by a touch
                        // outside it, and dropped down directly under the tapped view.
                        new CustomPopWindow.PopupWindowBuilder(FriendContributionActivity.this)
                                .setView(R.layout.layout_popup_view)
                                .setFocusable(true)
                                .setOutsideTouchable(true)
                                .create()
                                .showAsDropDown(view, 0, 0);
                        break;
                    case R.id.tv_coin:
                       // position indexes list, the list the adapter shows, so it picks the tapped
                       // friend. CommissionDetailedActivity reads "userId" with getStringExtra, so
                       // the id is only picked up when getUser_id yields a String.
                       Intent intent = new Intent(FriendContributionActivity.this,CommissionDetailedActivity.class);
                       intent.putExtra("userId",list.get(position).getUser_id());
                       startActivity(intent);
                        break;
                }

            }
        });
    }
}
