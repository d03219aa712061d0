/*
 * Lists a user's friends and the coins each contributed. Each row shows a nickname, an issued or
 * not-issued state and a coin amount. Taps on the coin and state labels are sent to the adapter's
 * child-click listener, so the host decides what happens. The host also passes the context and the
 * initial list.
 */
package com.fenridex.qukanba.ui.adapter.mine;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.user.ChildrenListBean;
import com.fenridex.qukanba.bean.user.CoinlogListBean;

import java.util.ArrayList;
import java.util.List;

public class FriendContributionAdapter extends BaseQuickAdapter<ChildrenListBean, BaseViewHolder> {
    List<CoinlogListBean> list = new ArrayList<>();
    private boolean showChildren = false;
    private CommissionDetailedAdapter commissionDetailedAdapter;
    CoinlogListBean coinlogListBean = new CoinlogListBean();
    private Context context;

    public FriendContributionAdapter(Context context, int layoutResId, @Nullable List <ChildrenListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildrenListBean item) {
        helper.setText(R.id.tv_user, item.getNickname());
        // Only the exact string "1" counts as issued; any other status shows 未发放.
        if (item.getOp_status().equals("1")) {
            helper.setText(R.id.tv_state, "已发放");
        } else {
            helper.setText(R.id.tv_state, "未发放");
        }
        // A missing coin value is shown as 0.00金币, so the label is never left with an earlier
        // row's amount.
        if (item.getCoin() != null) {
            helper.setText(R.id.tv_coin, item.getCoin() + "金币");
        } else {
            helper.setText(R.id.tv_coin, "0.00金币");
        }
        helper.addOnClickListener(R.id.tv_coin);
        helper.addOnClickListener(R.id.tv_state);
    }
}
