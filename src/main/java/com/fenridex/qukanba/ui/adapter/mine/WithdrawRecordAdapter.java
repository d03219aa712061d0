/*
 * Builds withdrawal record rows: a channel title chosen by type, the application and arrival
 * lines, the amount with a + sign, and a status badge. The status badge changes its text, its
 * background and whether the tips icon shows.
 */
package com.fenridex.qukanba.ui.adapter.mine;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.user.MyWalletBean;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<MyWalletBean, BaseViewHolder> {
    public WithdrawRecordAdapter(int layoutResId, @Nullable List<MyWalletBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWalletBean item) {
         // Type "1" selects one channel title; every other type, including unknown ones, gets the
         // other.
         if (item.getType().equals("1")){
             helper.setText(R.id.tv_title,"微信提现");
         }else {
             helper.setText(R.id.tv_title,"支付宝提现");
         }
         helper.setText(R.id.tv_start_time,"申请时间："+item.getCreated_at());
         // Both time lines take the creation time of the record.
         helper.setText(R.id.tv_end_time,"预计到账："+item.getCreated_at());
         helper.setText(R.id.tv_money,"+"+item.getAmount());
        // Only statuses "0", "1" and "2" are handled; any other value leaves the badge as the
        // recycled row last had it.
        if (item.getStatus().equals("0")){
            helper.setText(R.id.tv_state,"待审核");
            helper.setBackgroundRes(R.id.ll_state,R.drawable.bg_account0);
            // With this adapter's setGone, false hides the tips icon and true shows it, so the
            // icon appears only for failed withdrawals.
            helper.setGone(R.id.iv_tips,false);
        }else if (item.getStatus().equals("1")){
            helper.setText(R.id.tv_state,"提现成功");
            helper.setBackgroundRes(R.id.ll_state,R.drawable.bg_account1);
            helper.setGone(R.id.iv_tips,false);
        }else if (item.getStatus().equals("2")){
            helper.setText(R.id.tv_state,"提现失败");
            helper.setBackgroundRes(R.id.ll_state,R.drawable.bg_text_account);
            helper.setGone(R.id.iv_tips,true);
            TextView textView = helper.getView(R.id.tv_state);


        }
    }
}
