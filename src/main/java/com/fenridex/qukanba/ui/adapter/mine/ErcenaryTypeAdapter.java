/*
 * Shows the name of each operation type from the type bean in its own row. Each row holds only
 * that one label.
 */
package com.fenridex.qukanba.ui.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.user.ErcenaryTypeBean;

import java.util.List;

public class ErcenaryTypeAdapter extends BaseQuickAdapter<ErcenaryTypeBean.OpTypeBean, BaseViewHolder> {
    public ErcenaryTypeAdapter(int layoutResId, List<ErcenaryTypeBean.OpTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErcenaryTypeBean.OpTypeBean item) {
        helper.setText(R.id.tv_type,item.getName());
    }
}
