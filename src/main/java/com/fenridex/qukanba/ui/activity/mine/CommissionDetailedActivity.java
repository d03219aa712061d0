/*
 * Shows a user's coin-log records one page at a time, filtered by an operation type picked from a
 * popup grid. initView reads the user and type from the intent extras, builds the list and the
 * popup content, and wires the type picker and the refresh and load-more controls. initData then
 * sends the first list request and the one-time type request. Every list request goes through
 * getDataList, which reads the shared fields pages, userId and op_type, so a change of filter or
 * page must be made to those fields before it is called. Each response replaces the rows on
 * screen, and an empty one shows the empty-state text instead.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.user.CoinlogListBean;
import com.fenridex.qukanba.bean.user.ErcenaryTypeBean;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.adapter.mine.CommissionDetailedAdapter;
import com.fenridex.qukanba.ui.adapter.mine.ErcenaryTypeAdapter;
import com.fenridex.qukanba.view.ViewPagerLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommissionDetailedActivity extends BaseActivity {


    @BindView(R.id.rv_one)
    RecyclerView rvOne;
    @BindView(R.id.base_empty_tv)
    TextView baseEmptyTv;
    /**
     * Full screen height in pixels, measured in initView and used as the popup's height.
     */
    int height;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * User whose records are listed; stays 0 unless the intent carries a "userId" extra.
     */
    private int userId =0;
    /**
     * Type filter sent with each list request; it is 1 unless the intent supplies one or a type is
     * picked in the popup.
     */
    private int op_type = 1;
    /**
     * Rows behind the list adapter; cleared and refilled on each successful response.
     */
    private List<CoinlogListBean> list = new ArrayList<>();
    private CommissionDetailedAdapter commissionDetailedAdapter;
    private ErcenaryTypeAdapter ercenaryTypeAdapter;
    /**
     * Same view as the bound llTop, looked up by hand in initView; it is the popup's anchor.
     */
    private LinearLayout ll_top;
    /**
     * Popup content, inflated once in initView and reused by every popup built in onClick, so the
     * type grid keeps its adapter and data between openings.
     */
    View contentView;
    private RecyclerView recycler_view;

    /**
     * Latest popup, kept so a type click can dismiss it.
     */
    private CustomPopWindow mListPopWindow;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_commission_detauked;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The display height is read once here and not updated later.
        WindowManager wm1 = getWindowManager();
        final DisplayMetrics metrics = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        setTitle(R.string.app_commission_detailed);
        ll_top = findViewById(R.id.ll_top);
        // Both extras arrive as strings; a non-numeric value makes parseInt throw
        // NumberFormatException and stops initView.
        if (getIntent().getStringExtra("userId") != null){
            userId = Integer.parseInt(getIntent().getStringExtra("userId"));
        }
        if (getIntent().getStringExtra("op_type") != null){
            op_type = Integer.parseInt(getIntent().getStringExtra("op_type"));
        }else {
            op_type = 1;
        }
        // Inflated with a null parent, so it belongs to no view until a popup is built around it.
        contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_list, null);
        recycler_view = contentView.findViewById(R.id.recycler_view);
        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvOne.setLayoutManager(manager);
        commissionDetailedAdapter = new CommissionDetailedAdapter(R.layout.item_commission_detailed,list);
        rvOne.setAdapter(commissionDetailedAdapter);

        // The type grid lays its items out in three columns.
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL);
        // Starts with no data; getDataType fills it once the types arrive.
        ercenaryTypeAdapter = new ErcenaryTypeAdapter(R.layout.item_ercenary_type,null);
        recycler_view.setLayoutManager(manager1);
        recycler_view.setAdapter(ercenaryTypeAdapter);
        recycler_view.setLayoutManager(manager1);
        // Picking a type closes the popup and refetches the new filter from its first page.
        ercenaryTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListPopWindow != null) {
                    mListPopWindow.dissmiss();
                }
                // A type with a null key falls back to op_type 1.
                if (opTypeBeanList.get(position).getKey() != null){
                    op_type = Integer.parseInt(opTypeBeanList.get(position).getKey());
                }else {
                    op_type = 1;
                }
                tvType.setText(opTypeBeanList.get(position).getName());
                tvType.setTextColor(getResources().getColor(R.color.app_yellow));
                tvType.setBackground(getResources().getDrawable(R.drawable.bg_code_line));
                // Goes back to the first page so results for the new filter start from the top.
                pages = 1;
                getDataList();
            }
        });

        // Load-more moves the page counter forward and refresh sets it back to 1. Both then call
        // getDataList, which replaces the rows with that single page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pages++;
                getDataList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                list.clear();
                pages=1;
                getDataList();
            }
        });
    }

    @Override
    public void initData() {
        // The two requests run on their own; the type popup stays empty until getDataType answers.
        getDataList();
        getDataType();
    }

    @OnClick({R.id.tv_type})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_type) {
            // Measuring with UNSPECIFIED gives tv_type's natural size, which sets the popup's
            // offset.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            final int offsetXLen = view.getMeasuredWidth();
            final int offsetYLen = view.getMeasuredHeight();
            int[] location = new int[2];
            //ll_top是你要展示到view的位置，在xml中找到该layout
            ll_top.getLocationOnScreen(location);

            //创建并显示popWindow
            mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.5f)
                    .size(-1, height)
                    .create();

            // A new popup is built on each click around the same contentView. Its width of -1 is
            // the value of MATCH_PARENT, and its height is the screen height. The left edge sits
            // at the anchor's centre minus half the label width, and the top at the anchor's top
            // minus the label height. With the anchor at (0, 200) and 1080 wide, and a 120x60
            // label, the popup shows at (480, 140).
            mListPopWindow.showAtLocation(ll_top, Gravity.NO_GRAVITY,
                    location[0]+ ll_top.getWidth()/2 - offsetXLen/2,
                    location[1] - offsetYLen);
        }
    }

    /**
     * Types from the server. This list is also the type adapter's data, so a clicked position
     * indexes it directly.
     */
    List<ErcenaryTypeBean.OpTypeBean> opTypeBeanList = new ArrayList<>();
    //佣金类型
    private void getDataType() {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getMercenaryType(), new DHSubscriber<ErcenaryTypeBean>(mContext, false, true) {
            @Override
            public void _onNext(ErcenaryTypeBean ercenaryTypeBean) {
                // Adds to the list; getDataType is called only from initData, so the list is
                // filled once.
                opTypeBeanList.addAll(ercenaryTypeBean.getOp_type());
                ercenaryTypeAdapter.setNewData(opTypeBeanList);
                ercenaryTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void _onError(int i) {

            }
        });
    }
    /**
     * Page number sent as "pn"; starts at 1.
     */
    private int pages =1;
    private void getDataList() {
        // The parameters are also written into the app-wide stringMap, which both callbacks clear
        // when the request ends.
        MyApplication.myApplication.stringMap.put("pn",pages+"");
        MyApplication.myApplication.stringMap.put("user_id",userId+"");
        MyApplication.myApplication.stringMap.put("op_type",op_type+"");
        // The page goes to the service as a string, and the user id and type as ints.
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getCoinlogList(pages+"",userId,op_type), new DHSubscriber<List<CoinlogListBean>>(mContext,false, true) {
            @Override
            public void _onError(int i) {
                MyApplication.myApplication.stringMap.clear();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed load-more asks for the same page next time.
                if (pages > 1) {
                    pages--;
                }
            }

            @Override
            public void _onNext(List<CoinlogListBean> coinlogListBeans) {
                MyApplication.myApplication.stringMap.clear();
                // Both finish calls are made, so whichever of refresh or load-more started the
                // request stops its indicator.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A page shorter than 20 items is taken as the last page, and load-more is turned
                // off until a full page comes again.
                refreshLayout.setEnableLoadMore(coinlogListBeans.size() >= 20);
                // The list is emptied before the page is added, so only the latest page is shown.
                list.clear();
                list.addAll(coinlogListBeans);
                if (list.size() != 0  &&  list !=null){
                    // rvOne and the empty text are toggled so that only one of them is visible.
                    rvOne.setVisibility(View.VISIBLE);
                    baseEmptyTv.setVisibility(View.GONE);
                    commissionDetailedAdapter.setNewData(list);
                    commissionDetailedAdapter.notifyDataSetChanged();
                }else {
                    rvOne.setVisibility(View.GONE);
                    baseEmptyTv.setVisibility(View.VISIBLE);
                }

            }
        });
    }

}
