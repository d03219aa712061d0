/*
 * Binds video titles into rows that the hot list and the search results share. The type string
 * passed in at construction decides whether each row also shows the count label.
 */
package com.fenridex.qukanba.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.video.VideoBean;

import java.util.List;

/**
 * 热搜列表、搜索结果适配器
 */
public class HotSearchAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    /**
     * Must be non-null, because convert calls equals on it. Only "hotList" shows the count label,
     * and any other value hides it.
     */
    private String type;

    public HotSearchAdapter(int layoutResId, @Nullable List<VideoBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        helper.setVisible(R.id.iv_hot, true);
        helper.setText(R.id.tv_content, item.getTitle());
        if (type.equals("hotList")) {
            helper.setVisible(R.id.tv_num, true);
            // Every hot-list row gets this same fixed text, and nothing from the item feeds it.
            helper.setText(R.id.tv_num, "111w");
        } else {
            helper.setVisible(R.id.tv_num, false);
        }
    }
}
