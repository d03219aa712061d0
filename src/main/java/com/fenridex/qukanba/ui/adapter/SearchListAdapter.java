/*
 * Shows one row per video, with only its title in the content label and no other field of the
 * bean.
 */
package com.fenridex.qukanba.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.video.VideoBean;

import java.util.List;

/**
 * 搜索关键字监听适配器
 */
public class SearchListAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public SearchListAdapter(int layoutResId, @Nullable List<VideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        helper.setText(R.id.tv_content, item.getTitle());
    }
}
