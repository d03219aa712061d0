/*
 * Shows the covers of praised videos, loading each item's cover image into the row thumbnail with
 * Glide. Each row binds only that single image view.
 */
package com.fenridex.qukanba.ui.adapter.video;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.video.PraisedBean;

import java.util.List;

public class VideoDetailsAdapter extends BaseQuickAdapter<PraisedBean, BaseViewHolder> {
    private AnimationDrawable animationDrawable;

    public VideoDetailsAdapter(int layoutResId, @Nullable List<PraisedBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PraisedBean item) {
        ImageView imageView = helper.getView(R.id.thumb);
        // A black placeholder covers the recycled thumbnail until the new cover arrives, so an old
        // image never shows under a new item.
        Glide.with(mContext).load(item.getCover_img()).placeholder(android.R.color.black).into(imageView);
    }
}
