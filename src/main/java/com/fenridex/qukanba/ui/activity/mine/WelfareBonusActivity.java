/*
 * Lists the account's red packets and lets one be claimed by tapping a child view in its row.
 * initData fetches the list and refills the shared list in place, then redraws. A successful claim
 * shows the server's message and calls initData again, so the list reflects the new state. Failed
 * fetches and failed claims are left without a handler here.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.bean.WelfareBonusBean;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSpecialSubscriber;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.adapter.WelfareBonusAdapter;
import com.fenridex.qukanba.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利红包: the account's red packets; one still waiting is claimed with a tap on its state.
 */
public class WelfareBonusActivity extends BaseActivity {

    /**
     * Final and refilled in place with clear and addAll, never reassigned, because this exact
     * object is the one handed to the adapter.
     */
    private final List<WelfareBonusBean.ListBean> list = new ArrayList<>();
    private WelfareBonusAdapter welfareBonusAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_welfare_bonus;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.welfare_bonus_title);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        welfareBonusAdapter = new WelfareBonusAdapter(R.layout.item_welfare_bonus, list);
        // The tapped position indexes the same list, so its id belongs to the row shown at that
        // position when the tap happened.
        welfareBonusAdapter.setOnItemChildClickListener((adapter, view, position) -> use(list.get(position).getId()));
        recyclerView.setAdapter(welfareBonusAdapter);
    }

    @Override
    public void initData() {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getRedpackage(),
                new DHSubscriber<WelfareBonusBean>(this, true, true) {
                    @Override
                    public void _onNext(WelfareBonusBean bean) {
                        // The list is cleared before adding, so a reload after a claim replaces
                        // the rows instead of appending duplicates.
                        list.clear();
                        list.addAll(bean.getList());
                        welfareBonusAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void _onError(int code) {
                    }
                });
    }

    private void use(String id) {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getRedEnvelope(id),
                new DHSpecialSubscriber<Object>(this, true, true) {
                    @Override
                    public void _onNext(Object object, String message, int code) {
                        ToastUtil.show(mContext, message);
                        // Reloading the whole list after a claim is how the claimed packet's new
                        // state gets shown.
                        initData();
                    }

                    @Override
                    public void _onError(Object object, int code, String message) {
                    }
                });
    }
}
