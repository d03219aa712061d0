/*
 * A String-typed quick adapter whose convert binds nothing, so each row shows only its inflated
 * layout as it is, whatever the data strings hold.
 */
package com.fenridex.qukanba.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 地址弹窗适配器
 */
public class DialogAddrdssAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DialogAddrdssAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
