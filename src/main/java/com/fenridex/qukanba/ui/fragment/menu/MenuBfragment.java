package com.fenridex.qukanba.ui.fragment.menu;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseFragment;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.ui.adapter.FragmentAdapter;
import com.fenridex.qukanba.ui.fragment.Footprint.AlreadyPraisedFragment;
import com.fenridex.qukanba.ui.fragment.Footprint.FootprintFragment;
import com.fenridex.qukanba.view.PagerSlidingTabStrip;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab page that hosts two child lists, the already-liked list and the already-watched list, in one
 * ViewPager with a tab strip.
 */
public class MenuBfragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    PagerSlidingTabStrip tablayout;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mPagerAdapter;
    private List<String> mTitles = new ArrayList<>();
    private MenuBfragment menuBfragment;

    @Override
    public void init(Bundle savedInstanceState) {
        // Records this screen as the current one and hides the floating window on first build;
        // onHiddenChanged repeats both when the tab is shown again.
        MyApplication.setContent("MenuBfragment");
        FloatWindow.get().hide();
        mFragmentList.add(AlreadyPraisedFragment.newInstance(0));
        mFragmentList.add(FootprintFragment.newInstance(1));
        mTitles.add("已点赞");
        mTitles.add("已观看");
        // Titles are matched to fragments by index, so both lists must be added in the same order
        // and stay the same length.
        mPagerAdapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList, mTitles);
        viewPager.setAdapter(mPagerAdapter);
        // With two pages the limit is 1, so neither child page is destroyed when the user swaps
        // tabs.
        viewPager.setOffscreenPageLimit(mFragmentList.size() - 1);
        tablayout.setViewPager(viewPager);

    }

    @Override
    public void initBindInject(Object activity, View mRootView) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("BasePermissionsFragment", "onHiddenChanged==" + hidden);
        if (!hidden) {
            MyApplication.setContent("MenuBfragment");
            FloatWindow.get().hide();
            // Refreshes through static instance fields of the child fragments, so this relies on
            // both children having been created and assigned them before the tab is shown again.
            AlreadyPraisedFragment.alreadyPraisedFragment.onRefresh(AlreadyPraisedFragment.alreadyPraisedFragment.refreshLayout);
            FootprintFragment.footprintFragment.onRefresh(FootprintFragment.footprintFragment.refreshLayout);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_menu_bfragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
