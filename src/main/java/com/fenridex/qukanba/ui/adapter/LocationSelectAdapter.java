/*
 * Shows the name of each hot-city entry in the address label of a quick-adapter row, using the
 * layout passed to the constructor.
 */
package com.fenridex.qukanba.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.LocationBean;

import java.util.List;

/**
 * 地址选择适配器
 */

public class LocationSelectAdapter extends BaseQuickAdapter<LocationBean.HotBean, BaseViewHolder> {
    public LocationSelectAdapter(int layoutResId, @Nullable List<LocationBean.HotBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean.HotBean item) {
        helper.setText(R.id.tv_address,item.getName());
    }
}
