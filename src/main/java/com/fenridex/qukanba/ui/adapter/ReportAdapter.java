/*
 * Shows report reasons as a single-choice list. Each row shows its name, and the check image
 * appears only on the row whose adapter position equals the selected index.
 */
package com.fenridex.qukanba.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.ReportListBean;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportListBean, BaseViewHolder> {
    /**
     * The selected row index starts at 0, so the first reason is checked before the user picks
     * one.
     */
    private int defauleselest=0;

    public ReportAdapter(int layoutResId, @Nullable List<ReportListBean> data) {
        super(layoutResId, data);


    }
    public int getDefauleselest() {
        return defauleselest;
    }

    /**
     * Rebinds every row so the old check hides and the new one shows. An index outside the list
     * leaves no row checked.
     */
    public void setDefauleselest(int defauleselest) {

        this.defauleselest = defauleselest;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportListBean item) {

        helper.setText(R.id.tv_text,item.getName());

        if(helper.getAdapterPosition()==defauleselest){
            helper.setVisible(R.id.iv_image,true);
        }else {
            helper.setVisible(R.id.iv_image,false);
        }
    }
}
