/*
 * Shows a list of report reasons for one video and submits the chosen reason. initData loads the
 * reasons into the adapter and preselects the first one's id; tapping a row moves the highlight
 * and replaces the chosen name and id; btn_ok sends the video id and reason id, then closes the
 * screen one second after a success reply. The video id comes from the launching intent, so the
 * screen relies on the "video_id" string extra being present and numeric.
 */
package com.fenridex.qukanba.ui.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.bean.ReportListBean;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSpecialSubscriber;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.adapter.ReportAdapter;
import com.fenridex.qukanba.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Parsed once in initView from the "video_id" string extra; a missing or non-numeric extra
     * makes Integer.parseInt throw, so the screen cannot open without it.
     */
    private int video_id;
    private ReportAdapter reportAdapter;
    private List<ReportListBean> list = new ArrayList<>();
    private String reportContent;
    /**
     * The reason id that subReport sends: set to the first reason when the list loads, then to
     * each tapped row.
     */
    private int report_ids;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("举报");
        video_id = Integer.parseInt(getIntent().getStringExtra("video_id"));
        LinearLayoutManager menuManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(menuManager);
        // The adapter starts with no data; getReport fills it later with setNewData.
        reportAdapter = new ReportAdapter(R.layout.item_report, null);
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only moves the adapter's highlight when another row is tapped, so tapping the
                // current row leaves the selection unchanged.
                if (position!=reportAdapter.getDefauleselest()){
                    reportAdapter.setDefauleselest(position);
                }
                // The position indexes the list field, which is the same list passed to
                // setNewData, so rows and entries line up.
                reportContent = list.get(position).getName();
                report_ids = Integer.parseInt(list.get(position).getId());
            }
        });
    }

    @OnClick({R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                subReport();
                break;
            default:
                break;
        }
    }

    /**
     * Both paths show the reply's code string as a toast; only the success path closes the screen,
     * 1000 ms later so the toast can be seen first.
     */
    private void subReport() {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().subReport(video_id,report_ids),
                new DHSpecialSubscriber(this, true,true) {
                    @Override
                    public void _onNext(Object object, String code, int pages) {
                        ToastUtil.show(ReportActivity.this,code);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);
                    }

                    @Override
                    public void _onError(Object meta, int pages, String code) {
                        ToastUtil.show(ReportActivity.this,code);
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_report;
    }

    @Override
    public void initData() {
        // initData triggers the only load of the reasons.
        getReport();
    }

    private void getReport() {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getReport(),
                new DHSubscriber<List<ReportListBean>>(this, true,true) {
                    @Override
                    public void _onNext(List<ReportListBean> reportListBeans) {
                        Log.e("reportListBeans", reportListBeans.size() + "");
                        // Appends to list, so each call adds to what is already there rather than
                        // replacing it.
                        list.addAll(reportListBeans);
                        // Preselects the first reason, so pressing btn_ok without tapping a row
                        // still sends a valid id; an empty reply would make get(0) throw here.
                        report_ids = Integer.parseInt(list.get(0).getId());
                        reportAdapter.setNewData(list);
                    }

                    @Override
                    public void _onError(int pages) {

                    }
                });
    }
}
