/*
 * Shows video covers in a feed, loading each item's cover image into the row's thumbnail view with
 * Glide through the adapter's context. Nothing else in the row is bound here.
 */
package com.fenridex.qukanba.ui.adapter.video;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.video.HomeVideoBean;

import java.util.List;

public class TikTokAdapter extends BaseQuickAdapter<HomeVideoBean, BaseViewHolder> {
    private AnimationDrawable animationDrawable;

    public TikTokAdapter(int layoutResId, @Nullable List <HomeVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeVideoBean item) {
        ImageView imageView = helper.getView(R.id.thumb);
        // The black placeholder fills the thumbnail while the image loads, so a recycled row
        // doesn't show the previous cover.
        Glide.with(mContext).load(item.getCover_img()).placeholder(android.R.color.black).into(imageView);
    }
}
