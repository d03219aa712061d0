/*
 * Shows search-history strings as rows with a close icon and no hot icon. Taps on the text and on
 * the close icon are registered as child clicks, which the host's child-click listener tells apart
 * by view id.
 */
package com.fenridex.qukanba.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;

import java.util.List;

/**
 * 搜索历史适配器
 */
public class SearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setVisible(R.id.iv_close, true);
        helper.setVisible(R.id.iv_hot, false);
        helper.setText(R.id.tv_content, item);

        helper.addOnClickListener(R.id.tv_content);
        helper.addOnClickListener(R.id.iv_close);
    }
}
