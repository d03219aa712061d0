/*
 * Lists withdrawal amounts, each row showing the amount in yuan and its coin cost, and outlines
 * the row whose adapter position equals the stored selection. The host moves the selection with
 * setDefauleSelect, reads it back with getDefauleSelect, and receives clicks on the row layout.
 */
package com.fenridex.qukanba.ui.adapter.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;

import java.util.List;

public class ChooseAmountAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    /**
     * Position of the highlighted row; it starts at the first row.
     */
    private int defauleSelect = 0;
    private int ratio;

    public ChooseAmountAdapter(int layoutResId, @Nullable List <Integer> data, int ratio) {
        super(layoutResId, data);
        this.ratio = ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getDefauleSelect() {
        return defauleSelect;
    }

    public void setDefauleSelect(int defauleSelect) {
        this.defauleSelect = defauleSelect;
        // Rebinding every row takes the outline off the old row and puts it on the new one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {

        helper.setText(R.id.tv_amount, item + "元");
        // The cost is the amount times the ratio in int arithmetic; for example, 10 at ratio 100
        // shows 消耗1000金币. A ratio passed to setRatio appears only on rows bound afterwards.
        helper.setText(R.id.tv_coin, "消耗" + item * ratio + "金币");
        helper.addOnClickListener(R.id.ll_withdraw);
        if (helper.getAdapterPosition() == defauleSelect) {
            helper.setBackgroundRes(R.id.ll_withdraw, R.drawable.bg_withdraw_yes);

        } else {
            helper.setBackgroundRes(R.id.ll_withdraw, R.drawable.bg_address_line);

        }

    }
}
