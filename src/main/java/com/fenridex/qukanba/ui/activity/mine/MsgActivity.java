/*
 * Shows the message screen as two swipeable tabs, notifications and announcements, each backed by
 * its own fragment in a ViewPager that the tab strip follows. initView sets the title and the
 * title-bar icon, and wires that icon to a confirmation dialog whose confirm button calls
 * getReadMsg. It then fills the fragment list and the title list in matching order and hands both
 * to FragmentAdapter. getReadMsg sends its request through RxManager, bound to this activity.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.dialog.DialogUtils;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.adapter.FragmentAdapter;
import com.fenridex.qukanba.ui.fragment.mine.MsgFragment;
import com.fenridex.qukanba.ui.fragment.mine.MsgNFragment;
import com.fenridex.qukanba.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:     信息通知界面
 */

public class MsgActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    PagerSlidingTabStrip tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private FragmentAdapter mPagerAdapter;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_msg;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setTitle("消息");
        replaceMoreIcon(R.drawable.msg_icon_selector);

        showMore(new OnTitleBarListener() {
            @Override
            public void clickMore(View view) {
                // The first listener is the cancel button and does nothing; only the second,
                // confirm, sends the read-all request.
                DialogUtils.showTwoButtonDialog(mContext, "是否一键阅读所有未读公告？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        getReadMsg();
                    }
                });


            }
        });


        // Fragments and titles pair by index, so both lists must be added in the same order: index
        // 0 is the notification tab, index 1 the announcement tab.
        mFragmentList.add(MsgFragment.newInstance(0));
        mFragmentList.add(MsgNFragment.newInstance(1));
        mTitles.add("通知");
        mTitles.add("公告");
        mPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitles);


        viewPager.setAdapter(mPagerAdapter);
        // With two pages the limit is 1, so the page not on screen stays alive instead of being
        // rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(mFragmentList.size() - 1);
        tablayout.setViewPager(viewPager);


    }

    @Override
    public void initData() {


    }

    private void getReadMsg() {

        // The request argument is the number of tabs, 2 here.
        RxManager.getInstance().doSubscribeActivity(MsgActivity.this, NetManager.getInstance().getHttpService().getReadMsg(mFragmentList.size()), new DHSubscriber<Object>(mContext, false, true) {
            @Override
            public void _onNext(Object data) {


            }

            @Override
            public void _onError(int code) {

            }

        });


    }

    @Override
    public void onResume() {
        super.onResume();


    }


}
