package com.fenridex.qukanba.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.WelfareBonusBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

/**
 * 福利金列表适配器
 */
public class WelfareBonusAdapter extends BaseQuickAdapter<WelfareBonusBean.ListBean, BaseViewHolder> {
    /**
     * Welfare bonus records. Only rows still waiting to be claimed can be clicked.
     */
    public WelfareBonusAdapter(int layoutResId, @Nullable List<WelfareBonusBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareBonusBean.ListBean item) {
        helper.setText(R.id.tv_time,item.getCreated_at());
        helper.setText(R.id.tv_type,item.getType_text());
        helper.setText(R.id.tv_money,item.getCoin());

        // getStatus must not be null. The codes are 0 waiting to claim, 1 claimed, 2 expired and 3
        // invalid. Any other value leaves the state view as it was left by the last bind.
        // A recycled row drops the claim tap of the unclaimed row that it showed before.
        helper.getView(R.id.tv_state).setOnClickListener(null);
        if (item.getStatus().equals("0")){
            // 待领取
            helper.setTextColor(R.id.tv_state, EasyHttp.getContext().getResources().getColor(R.color.c141420));
            helper.setBackgroundRes(R.id.tv_state,R.drawable.bg_state_line_y);
            helper.setText(R.id.tv_state,"待领取");
            // Only unclaimed rows register the state view for child clicks, so claim taps reach
            // the item child click listener.
            helper.addOnClickListener(R.id.tv_state);
        }else if (item.getStatus().equals("1")){
            // 已领取
            helper.setTextColor(R.id.tv_state, EasyHttp.getContext().getResources().getColor(R.color.gray_hint));
            helper.setBackgroundRes(R.id.tv_state,R.drawable.bg_state_line);
            helper.setText(R.id.tv_state,"已领取");
        }else if (item.getStatus().equals("2")){
            // 已过期
            helper.setTextColor(R.id.tv_state, EasyHttp.getContext().getResources().getColor(R.color.gray_hint));
            helper.setBackgroundRes(R.id.tv_state,R.drawable.bg_state_line);
            helper.setText(R.id.tv_state,"已过期");
        }else if (item.getStatus().equals("3")){
            // 已失效
            helper.setTextColor(R.id.tv_state, EasyHttp.getContext().getResources().getColor(R.color.gray_hint));
            helper.setBackgroundRes(R.id.tv_state,R.drawable.bg_state_line);
            helper.setText(R.id.tv_state,"已失效");
        }


    }
}
