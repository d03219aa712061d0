/*
 * Runs the home screen shell: a two-page ViewPager with the recommended feed and the current
 * city's feed, tab colours and a location icon kept in step with the page, a sound toggle mirrored
 * onto both pages' video players, and a coin-reward loop. init sets up the pager, flips the stored
 * sound state and registers a local receiver; its play-state broadcasts start the coin animation
 * and the app-wide progress ring. getAward fetches a reward, waits, counts the ring down and
 * fetches again when the countdown ends. onResume and onHiddenChanged start that loop once per
 * grant flag and show or hide the floating window by login state.
 */
package com.fenridex.qukanba.ui.fragment.menu;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.AppConfig;
import com.fenridex.qukanba.base.BaseFragment;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.AwardBean;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.activity.home.LocationSelectActivity;
import com.fenridex.qukanba.ui.activity.home.SearchResultActivity;
import com.fenridex.qukanba.ui.activity.user.LoginActivity;
import com.fenridex.qukanba.ui.adapter.FragmentAdapter;
import com.fenridex.qukanba.ui.fragment.home.LocationFragment;
import com.fenridex.qukanba.ui.fragment.home.RecommendedFragment;
import com.fenridex.qukanba.utils.DateUtils;
import com.fenridex.qukanba.utils.DisplayUtil;
import com.fenridex.qukanba.view.circleView.BaseCountDownCircleProgressView;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@SuppressLint("Registered")
public class MenuAfragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_tab)
    RelativeLayout rl_tab;
    @BindView(R.id.tv_menu1)
    TextView tv_menu1;
    @BindView(R.id.tv_menu2)
    TextView tv_menu2;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.ll_coin)
    LinearLayout llCoin;

    /**
     * Returns the bound coin container, which is null before binding and after the view binding is
     * cleared.
     */
    public LinearLayout getLlCoin() {
        return llCoin;
    }

    @BindView(R.id.iv_coin)
    ImageView iv_coin;

    /**
     * Latest reward from getAward; it starts as an empty bean and is replaced on each successful
     * response.
     */
    private AwardBean awardBean = new AwardBean();
    /**
     * Seconds left until the next reward, taken from the last response and turned into
     * milliseconds for the countdown ring.
     */
    private int TIME_DOWN;
    /**
     * Handler on the creating thread's looper that posts the delayed countdown start;
     * onDestroyView drops its pending posts.
     */
    Handler handler = new Handler();
    private AnimationDrawable animationDrawable;
    /**
     * sTime is stamped when init runs, and eTime each time a playing broadcast arrives.
     */
    private Date sTime;
    private Date eTime;
    private long videoSize;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_menu_afragment;
    }


    @Override
    public void initBindInject(Object target, View contentView) {

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void init(Bundle savedInstanceState) {
        sTime = DateUtils.getNow();
        tv_menu2.setText(AppConfig.getCity());
        // Top padding equal to the status bar height keeps the tab row below the status bar.
        rl_tab.setPadding(0, DisplayUtil.getStatusHeight(getActivity()), 0, 0);
        initViewPager();
        initData();
        MyApplication.setContent("MenuAfragment");
        FloatWindow.get().show();
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action, sent through the in-process local manager, reach the
        // receiver.
        filter.addAction("android.intent.action.qukanba");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A playing state restarts the coin frame animation from the bound image, then
                // resumes or stops the shared progress ring depending on the application's
                // progress flag. A stop state only stops the ring.
                if (intent.hasExtra("playState")) {
                    if (intent.getStringExtra("playState").equals("playing")) {
                        eTime = DateUtils.getNow();
                        iv_coin.setImageResource(R.drawable.coin_animation_show);
                        animationDrawable = (AnimationDrawable) iv_coin.getDrawable();
                        animationDrawable.start();
                        if (MyApplication.getInstance().isStartPtogress()) {
                            MyApplication.getInstance().countDownCircleProgressView.startProgress();
                        } else {
                            MyApplication.getInstance().countDownCircleProgressView.stopCountDown();
                        }
                    }
                    if (intent.getStringExtra("playState").equals("stop")) {
                        MyApplication.getInstance().countDownCircleProgressView.stopCountDown();
                    }
                }
                // A progress extra is shown as a short toast of its long value, or 0 if the extra
                // does not hold a long.
                if (intent.hasExtra("progress")) {
                    Toast.makeText(context, intent.getLongExtra("progress", 0) + "", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // This registration pairs with the unregister in onDestroyView.
        broadcastManager.registerReceiver(mItemViewListClickReceiver, filter);
    }

    /**
     * Inverts AppConfig.voiceState and loads the icon for the new value: a stored true becomes
     * false with the closed-volume icon, and a stored false becomes true with the open one.
     */
    private void initData() {
        if (AppConfig.voiceState) {
            Glide.with(getActivity()).load(R.mipmap.ic_home_volume_close).into(ivVoice);
            AppConfig.voiceState = false;
        } else {
            Glide.with(getActivity()).load(R.mipmap.ic_home_volume).into(ivVoice);
            AppConfig.voiceState = true;
        }
    }

    /**
     * 获取金币奖励，并在倒计时结束后再次获取
     */
    private void getAward() {
        // The request is tied to this fragment through the subscription helper. _onError does
        // nothing, so a failed request ends the reward loop until the grant flag triggers getAward
        // again.
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getAward(), new DHSubscriber<AwardBean>(mContext, false, true) {
            @Override
            public void _onNext(AwardBean res) {
                MenuAfragment.this.awardBean = res;
                TIME_DOWN = awardBean.getLeft();
                // A coin count of 0 leaves the shared gold label as it was; any other value is
                // shown on it.
                if (awardBean.getCoin() != 0) {
                    MyApplication.getInstance().tv_gold.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().tv_gold.setText(awardBean.getCoin() + "");
                }


                // After 2000 ms the ring counts from 0 to TIME_DOWN seconds; for example, a left
                // value of 30 gives a 30000 ms countdown. Every tick hides the gold label, and
                // finishing calls getAward again, so the loop continues while requests succeed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.getInstance().countDownCircleProgressView.startCountDown(0, TimeUnit.SECONDS.toMillis(TIME_DOWN), new BaseCountDownCircleProgressView.OnCountDownListener() {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                MyApplication.getInstance().tv_gold.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onFinish() {
                                MenuAfragment.this.getAward();
                            }
                        });
                    }
                }, 2000);

            }

            @Override
            public void _onError(int status) {
            }
        });
    }

    /**
     * Handles the six views wired in the binding class. Location opens city selection, search
     * opens the search screen with request code 1, the two tab labels recolour and switch page,
     * voice toggles sound, and the coin icon opens login.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.iv_location, R.id.iv_search, R.id.tv_menu1, R.id.tv_menu2, R.id.iv_voice, R.id.iv_coin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_location:
                startActivity(new Intent(getActivity(), LocationSelectActivity.class));
                break;
            case R.id.iv_search:
                // Clearing isOne makes every later onResume re-apply the stored sound state to the
                // players; until the first search, onResume leaves the players alone.
                isOne = false;
                startActivityForResult(new Intent(getActivity(), SearchResultActivity.class), 1);
                break;
            case R.id.tv_menu1:
                convert(true);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_menu2:
                convert(false);
                viewPager.setCurrentItem(1);
                break;
            case R.id.iv_voice:
                // Players are muted or unmuted only when both pages have a video view; with either
                // one missing, only the icon and the flag change.
                if (AppConfig.voiceState) {
                    Glide.with(getActivity()).load(R.mipmap.ic_home_volume_close).into(ivVoice);
                    AppConfig.voiceState = false;
                    if (RecommendedFragment.recommendedFragment.getmIjkVideoView() != null && LocationFragment.locationFragment.getmIjkVideoView() != null) {
                        RecommendedFragment.recommendedFragment.getmIjkVideoView().setMute(true);
                        LocationFragment.locationFragment.getmIjkVideoView().setMute(true);
                    }
                } else {
                    Glide.with(getActivity()).load(R.mipmap.ic_home_volume).into(ivVoice);
                    AppConfig.voiceState = true;
                    if (RecommendedFragment.recommendedFragment.getmIjkVideoView() != null && LocationFragment.locationFragment.getmIjkVideoView() != null) {
                        RecommendedFragment.recommendedFragment.getmIjkVideoView().setMute(false);
                        LocationFragment.locationFragment.getmIjkVideoView().setMute(false);
                    }
                }

                break;
            case R.id.iv_coin:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
        }
    }

    /**
     * true highlights the first tab in yellow, dims the city tab and hides the location icon;
     * false does the reverse and shows the location icon.
     */
    private void convert(boolean is) {
        if (is) {
            tv_menu1.setTextColor(getResources().getColor(R.color.app_yellow));
            tv_menu2.setTextColor(getResources().getColor(R.color.cb3ffffff));
            ivLocation.setVisibility(View.GONE);
        } else {
            tv_menu2.setTextColor(getResources().getColor(R.color.app_yellow));
            tv_menu1.setTextColor(getResources().getColor(R.color.cb3ffffff));
            ivLocation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The city label is refreshed on each resume, so it picks up any change to the stored
        // city.
        tv_menu2.setText(AppConfig.getCity());
        if (MyApplication.myApplication.getLoginOK()) {
            FloatWindow.get().show();
            iv_coin.setVisibility(View.GONE);
            Log.e("mgrant",""+MyApplication.getInstance().ismGrant());
            // The grant flag is cleared right after getAward starts, so each grant starts one
            // reward loop even across repeated resumes.
            if (MyApplication.getInstance().ismGrant()) {
                getAward();
                MyApplication.getInstance().setmGrant(false);
            }
        } else {
            FloatWindow.get().hide();
            iv_coin.setVisibility(View.VISIBLE);
        }
        if (!isOne) {
            // Unlike initData, this reads the flag without flipping it and syncs the icon and both
            // players to the stored state.
            if (AppConfig.voiceState) {
                Glide.with(getActivity()).load(R.mipmap.ic_home_volume).into(ivVoice);
                if (RecommendedFragment.recommendedFragment.getmIjkVideoView() != null && LocationFragment.locationFragment.getmIjkVideoView() != null) {
                    RecommendedFragment.recommendedFragment.getmIjkVideoView().setMute(false);
                    LocationFragment.locationFragment.getmIjkVideoView().setMute(false);
                }
            } else {
                Glide.with(getActivity()).load(R.mipmap.ic_home_volume_close).into(ivVoice);
                if (RecommendedFragment.recommendedFragment.getmIjkVideoView() != null && LocationFragment.locationFragment.getmIjkVideoView() != null) {
                    RecommendedFragment.recommendedFragment.getmIjkVideoView().setMute(true);
                    LocationFragment.locationFragment.getmIjkVideoView().setMute(true);
                }
            }
        }
    }

    /**
     * Tag set for push registration; as a field it keeps cities added by earlier calls, and a
     * repeated city is stored once.
     */
    Set<String> sets = new HashSet<String>();

    public void initViewPager() {
        sets.add(AppConfig.getCity());
        // Registers the current city tag set with the push service, using 1 as the sequence
        // number.
        JPushInterface.setTags(getActivity(), 1, sets);
        List<String> titles = new ArrayList<>();
        titles.add("推荐");
        // The second tab's title is the city, matching the text placed in tv_menu2.
        titles.add(AppConfig.getCity());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RecommendedFragment());
        fragments.add(new LocationFragment());
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Swiping keeps the tab colours in step: page 0 calls convert(true), and any other page
        // calls convert(false).
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    convert(true);
                } else {
                    convert(false);
                }
            }
        });
    }

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver mItemViewListClickReceiver;
    /**
     * Starts true and is cleared only by the search click.
     */
    private boolean isOne = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("BasePermissionsFragment", "onHiddenChanged==" + hidden);
        // Hiding refreshes the city label and pauses both players when both exist. Showing marks
        // this screen as current, shows the floating window and calls both child fragments'
        // onResume directly, because showing a hidden fragment does not resume its children.
        if (hidden) {
            tv_menu2.setText(AppConfig.getCity());
            if (RecommendedFragment.recommendedFragment.getmIjkVideoView() != null && LocationFragment.locationFragment.getmIjkVideoView() != null) {
                RecommendedFragment.recommendedFragment.getmIjkVideoView().pause();
                LocationFragment.locationFragment.getmIjkVideoView().pause();
            }
        } else {
            MyApplication.setContent("MenuAfragment");
            FloatWindow.get().show();
            RecommendedFragment.recommendedFragment.onResume();
            LocationFragment.locationFragment.onResume();

        }
        // Same login handling as onResume, applied on every visibility change, so a grant set
        // while hidden starts the reward loop when the screen is shown.
        if (MyApplication.myApplication.getLoginOK()) {
            FloatWindow.get().show();
            iv_coin.setVisibility(View.GONE);
            if (MyApplication.getInstance().ismGrant()) {
                getAward();
                MyApplication.getInstance().setmGrant(false);
            }
        } else {
            FloatWindow.get().hide();
            iv_coin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver and drops any pending countdown start before the views are
        // released, so neither can touch them afterwards.
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Halts the shared countdown ring whenever this screen leaves the foreground.
        MyApplication.getInstance().countDownCircleProgressView.stopCountDown();
    }

    @Override
    public void onStop() {
        super.onStop();
        MyApplication.getInstance().countDownCircleProgressView.stopCountDown();
    }
}
