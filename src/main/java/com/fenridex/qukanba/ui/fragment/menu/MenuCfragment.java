package com.fenridex.qukanba.ui.fragment.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.AppConfig;
import com.fenridex.qukanba.base.BaseFragment;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.ActivityListBean;
import com.fenridex.qukanba.bean.user.UserInfoData;
import com.fenridex.qukanba.dialog.DialogUtils;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.activity.ThirdWebViewActivity;
import com.fenridex.qukanba.ui.activity.mine.FriendContributionActivity;
import com.fenridex.qukanba.ui.activity.mine.MsgActivity;
import com.fenridex.qukanba.ui.activity.mine.MyWalletActivity;
import com.fenridex.qukanba.ui.activity.mine.SettingActivity;
import com.fenridex.qukanba.ui.activity.mine.ShareWebViewActivity;
import com.fenridex.qukanba.ui.activity.mine.UserInfoActivity;
import com.fenridex.qukanba.ui.activity.mine.WelfareBonusActivity;
import com.fenridex.qukanba.ui.activity.user.LoginActivity;
import com.fenridex.qukanba.ui.adapter.mine.ActivityListAdapter;
import com.fenridex.qukanba.utils.DisplayUtil;
import com.fenridex.qukanba.view.CircleImageView;
import com.fenridex.qukanba.view.ViewPagerLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yhao.floatwindow.FloatWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile tab: shows user info, wallet totals, an unread-message dot and a vertical list of
 * activity entries, all reloaded whenever the tab becomes visible while logged in.
 */
public class MenuCfragment extends BaseFragment {
    @BindView(R.id.rl_userInfo)
    RelativeLayout rlUserInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.ll_gold_coin)
    LinearLayout llGoldCoin;
    @BindView(R.id.ll_with)
    LinearLayout llWith;
    @BindView(R.id.civ_usericon)
    CircleImageView civUsericon;
    @BindView(R.id.tv_gold_coin)
    TextView tvGoldCoin;
    @BindView(R.id.tv_with)
    TextView tvWith;
    @BindView(R.id.tv_personal_sign)
    TextView tvPersonalSign;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_edit_userInfo)
    ImageView ivEditUserInfo;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.ll_customer_service)
    LinearLayout llCustomerService;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    private ActivityListAdapter activityListAdapter;
    private int uid;
    private String token;
    private int notice = 0;
    private int noticeMsg = 0;
    private List<ActivityListBean> activityListBean = new ArrayList<>();
    RequestOptions options = new RequestOptions();
    RequestOptions optionsSex = new RequestOptions();
    UserInfoData userInfo = new UserInfoData();
    DecimalFormat df = new DecimalFormat("#0.00");
    String signature ="填写签名更容易获得别人关注哦";

    private void getNetList() {
        // Replaces the whole list on success, so repeated loads from init, onResume, refresh and
        // unhide never stack duplicates; errors keep the old list.
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getActiveList(), new DHSubscriber<List<ActivityListBean>>(mContext, false, true) {
            @Override
            public void _onNext(List<ActivityListBean> response) {
                activityListBean.clear();
                activityListBean.addAll(response);
                // The adapter is given the same list object that this fragment clears and refills.
                activityListAdapter.setNewData(activityListBean);
            }

            @Override
            public void _onError(int resultCode) {

            }
        });
    }


    private void showActivityAdapter() {
        recyclerView.setNestedScrollingEnabled(false);
        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Starts empty; data arrives only through getNetList.
        activityListAdapter = new ActivityListAdapter(R.layout.item_activity_list, null);
        recyclerView.setAdapter(activityListAdapter);
        activityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Type picks the target: "view" opens a native screen by action name, "url" opens
                // a web page, "join_qq_group" reads a JSON action. Any other type does nothing.
                if (activityListBean.get(position).getType().equals("view")) {//原生页面
                    if (activityListBean.get(position).getAction().equals("mercenary")) {
                        //跳到好友贡献
                        Intent intent = new Intent(getActivity(), FriendContributionActivity.class);
                        startActivity(intent);
                    } else if (activityListBean.get(position).getAction().equals("flhb")) {
                        //跳到福利红包
                        Intent intent = new Intent(getActivity(), WelfareBonusActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qkb://" + activityListBean.get(position).getAction()));
                        startActivity(intent);
                    }

                } else if (activityListBean.get(position).getType().equals("url")) {//跳到网页
                    FloatWindow.get().hide();
                    Intent intent = new Intent(getActivity(), ShareWebViewActivity.class);
                    intent.putExtra("url", activityListBean.get(position).getAction());
                    intent.putExtra("title", activityListBean.get(position).getTitle());
                    startActivity(intent);

                } else if (activityListBean.get(position).getType().equals("join_qq_group")) {//调取QQ群
                    // If the action is not JSON or lacks "key", the key stays empty and the group
                    // link is still opened.
                    String key="";
                            try {
                                JSONObject jsonObject=new JSONObject(activityListBean.get(position).getAction());
                                 key=jsonObject.getString("key");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                    joinQQGroup(key);
                }
            }
        });
    }

    /**
     * Returns false instead of throwing when no installed app can open the QQ group link.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_menu_cfragment;
    }

    /**
     * Every id listed here needs a case below, or the click is silently ignored.
     */
    @OnClick({R.id.ll_customer_service, R.id.tv_name,
            R.id.iv_msg, R.id.ll_gold_coin, R.id.ll_with, R.id.rl_userInfo, R.id.ll_setting, R.id.iv_edit_userInfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_customer_service:
                Intent customer_service = new Intent(getActivity(), ThirdWebViewActivity.class);
                customer_service.putExtra("url", AppConfig.getWebsite() + "/customer/list.html");
                customer_service.putExtra("title", "");
                startActivity(customer_service);
                break;
            case R.id.tv_name:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.iv_edit_userInfo:
            case R.id.rl_userInfo:
                Intent userInfo = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(userInfo);
                break;
            case R.id.iv_msg:
                Intent msg = new Intent(getActivity(), MsgActivity.class);
                startActivity(msg);
                break;
            case R.id.ll_setting:
                Intent setting = new Intent(getActivity(), SettingActivity.class);
                startActivity(setting);
                break;
            case R.id.ll_gold_coin:
                Intent goldCoin = new Intent(getActivity(), MyWalletActivity.class);
                // MyWalletActivity opens on the coin view or the withdraw view depending on this
                // "type" extra.
                goldCoin.putExtra("type", "goldCoin");
                startActivity(goldCoin);
                break;
            case R.id.ll_with:
                Intent with = new Intent(getActivity(), MyWalletActivity.class);
                with.putExtra("type", "withdraw");
                startActivity(with);
                break;

        }
    }

    @Override
    public void initBindInject(Object activity, View mRootView) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Loading happens only when logged in; logged-out users keep the default texts and an
        // empty activity list.
        if (MyApplication.myApplication.getLoginOK()) {
            activityListBean.clear();
            getUserInfo();
            getMsg();
            getNetList();
        }
        options.centerCrop()
                .placeholder(R.mipmap.ic_head_no)//加载成功之前占位图
                .error(R.mipmap.ic_head_no)//加载错误之后的错误图
                .fallback(R.mipmap.ic_head_no);//设置url为空（null）时, 将displayed的图;
        optionsSex.centerCrop()
                .placeholder(R.mipmap.ic_sex_woman)//加载成功之前占位图
                .error(R.mipmap.ic_sex_woman)//加载错误之后的错误图
                .fallback(R.mipmap.ic_sex_woman);//设置url为空（null）时, 将displayed的图;

        showActivityAdapter();

        // The listener handles pull-to-refresh only; the first load-more attempt just turns
        // load-more off.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.setEnableLoadMore(false); //禁用加载
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (MyApplication.myApplication.getLoginOK()) {
                    activityListBean.clear();
                    activityListAdapter.notifyDataSetChanged();
                    getUserInfo();
                    getMsg();
                    getNetList();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });


        MyApplication.setContent("MenuCfragment");
        FloatWindow.get().hide();
        // Top padding equals the status bar height so the header is not drawn under the status
        // bar.
        ll_top.setPadding(0, DisplayUtil.getStatusHeight(getActivity()), 0, 0);
        if (notice == 0 && noticeMsg == 0) {
            ivCircle.setVisibility(View.GONE);
        } else {
            ivCircle.setVisibility(View.VISIBLE);
        }
    }

    private void getUserInfo() {
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getUserInfo(), new DHSubscriber<UserInfoData>(mContext, false, true) {
            @Override
            public void _onNext(UserInfoData response) {
                // Refresh stops once user info loads, or fails.
                refreshLayout.finishRefresh();
                userInfo = response;
                signature = response.getUser_info().getSignature();
                getInfoInit();
            }

            @Override
            public void _onError(int resultCode) {
                refreshLayout.finishRefresh();
                // A 401 means this account logged in on another device, so the user is asked to
                // log in again.
                if (resultCode == 401) {
                    //单地点登录
                    DialogUtils.showSingleLoginDialog(mContext, "您的账号在其他设备登录，请重新登录！");
                }
            }
        });

    }

    private void getInfoInit() {
        tvName.setText(userInfo.getUser_info().getNickname());
        tvId.setText("趣ID:" + userInfo.getUser_info().getId());
        // Gender "1" shows the male icon; any other value falls back to the female icon.
        if (userInfo.getUser_info().getGender().equals("1")) {
            Glide.with(getActivity()).load(R.mipmap.ic_sex_man).into(ivSex);
        } else {
            Glide.with(getActivity()).load(R.mipmap.ic_sex_woman).apply(optionsSex).into(ivSex);
        }
        // City and signature are shown only when non-empty, otherwise the layout defaults stay.
        if (userInfo.getUser_info().getCity() != null && !"".equals(userInfo.getUser_info().getCity())) {
            tvAddress.setText(userInfo.getUser_info().getCity());
        }
        if (signature != null && !signature.isEmpty()) {
            tvPersonalSign.setText(signature);
        }
        // Displayed value is coins divided by the wallet ratio with two decimals, e.g. 1500 coins
        // at ratio 1000 show "1.50". total_coin must parse as a number or this throws.
        double coin = Double.parseDouble(userInfo.getWallet().getTotal_coin());
        double rmb =( coin /  userInfo.getWallet().getRatio());
        tvGoldCoin.setText(userInfo.getWallet().getTotal_coin() + "");
        tvWith.setText(df.format(rmb));
        Glide.with(getActivity()).load(userInfo.getUser_info().getAvatar()).apply(options).into(civUsericon);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("BasePermissionsFragment", "onHiddenChanged==" + hidden);
        if (!hidden) {
            MyApplication.setContent("MenuCfragment");
            // Showing the tab again reloads everything, just like onResume, so each visit can
            // start several identical requests.
            if (MyApplication.myApplication.getLoginOK()) {
                activityListBean.clear();
                activityListAdapter.notifyDataSetChanged();
                getUserInfo();
                getMsg();
                getNetList();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.myApplication.getLoginOK()) {
            activityListBean.clear();
            activityListAdapter.notifyDataSetChanged();
            getUserInfo();
            getMsg();
            getNetList();
        }
    }

    /**
     * 获取未读消息
     */
    private void getMsg() {
        RxManager.getInstance().doSubscribeFragment(this, NetManager.getInstance().getHttpService().getUnreadMsg(), new DHSubscriber<Object>(mContext, false, true) {
            @Override
            public void _onNext(Object response) {
                Gson gson = new Gson();
                // The response arrives as a plain Object, so it is turned back into JSON to read
                // the "notice" and "announcement" counts.
                String s = gson.toJson(response);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    notice = jsonObject.getInt("notice");
                    noticeMsg = jsonObject.getInt("announcement");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The red dot is hidden only when both counts are zero or less; if parsing failed,
                // the values from the previous load are used.
                if (notice <= 0 && noticeMsg <= 0) {
                    ivCircle.setVisibility(View.GONE);
                } else {
                    ivCircle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void _onError(int resultCode) {

            }
        });
    }
}
