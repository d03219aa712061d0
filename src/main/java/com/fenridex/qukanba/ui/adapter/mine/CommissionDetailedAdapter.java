/*
 * Fills each commission row with the contributing user's nickname, the time of the entry and its
 * coin value. The text comes straight from the log bean, without formatting.
 */
package com.fenridex.qukanba.ui.adapter.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.user.CoinlogListBean;

import java.util.List;

public class CommissionDetailedAdapter extends BaseQuickAdapter<CoinlogListBean, BaseViewHolder> {
    public CommissionDetailedAdapter(int layoutResId, @Nullable List<CoinlogListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CoinlogListBean item) {
        helper.setText(R.id.tv_user,item.getNickname());
        helper.setText(R.id.tv_time,item.getCreated_at());
        helper.setText(R.id.tv_coin,item.getCoin());
    }
}
