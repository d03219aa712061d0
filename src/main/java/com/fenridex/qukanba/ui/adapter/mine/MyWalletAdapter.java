/*
 * Formats wallet log entries in one of two modes, fixed by the state passed in at construction.
 * With "withdraw", each row shows the entry name and its coin value converted to yuan. In any
 * other mode, it shows the operation description and the raw coin count. Type "1" puts + before
 * the amount and type "2" puts -, and every row shows its creation time.
 */
package com.fenridex.qukanba.ui.adapter.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.user.MyWalletBean;

import java.util.List;

public class MyWalletAdapter extends BaseQuickAdapter<MyWalletBean, BaseViewHolder>{

    /**
     * Kept across binds, so a type other than "1" or "2" reuses the sign left by the previous row.
     */
    String type = "+";
    String state;
    int ratio;
    public MyWalletAdapter(int layoutResId, @Nullable List <MyWalletBean> data, String state, int ratio) {
        super(layoutResId, data);
        this.state = state;
        this.ratio = ratio;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWalletBean item) {
        if (state.equals("withdraw")) {
            if (item.getType().equals("1")){
                type = "+";
            }else if (item.getType().equals("2")){
                type = "-";
            }

            // coins to yuan
            int amount = Integer.parseInt(item.getCoin())/10000;
            helper.setText(R.id.tv_content,item.getName());
            helper.setText(R.id.tv_gold,type+amount+"元");
        }else {
            if (item.getType().equals("1")){
                type = "+";
            }else if (item.getType().equals("2")){
                type = "-";
            }
            helper.setText(R.id.tv_content,item.getOp_type_desc());
            helper.setText(R.id.tv_gold,type+item.getCoin()+"金币");
        }
        helper.setText(R.id.tv_time,item.getCreated_at());

    }


}
