/*
 * Shows each activity entry's title in a list row, with the coin label visible only for entries
 * whose show type is 2.
 */
package com.fenridex.qukanba.ui.adapter.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.ActivityListBean;

import java.util.List;

public class ActivityListAdapter extends BaseQuickAdapter<ActivityListBean, BaseViewHolder> {

    private String type;

    public ActivityListAdapter(int layoutResId, @Nullable List <ActivityListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityListBean item) {
        helper.setText(R.id.tv_act_name, item.getTitle());
        // Both branches set the label, because a recycled row otherwise keeps the visibility left
        // by its last item.
        if (item.getShow_type() == 2) {
            helper.setVisible(R.id.tv_coin, true);
        } else {
            helper.setVisible(R.id.tv_coin, false);
        }
    }
}
