/*
 * Fills each praised-video row of a quick-adapter list, whose layout the constructor supplies:
 * Glide loads the item's cover image URL into the icon view in the background, and the praise
 * count goes into the like label.
 */
package com.fenridex.qukanba.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.video.PraisedBean;

import java.util.List;

/**
 * 已赞适配器
 */
public class AlreadyPraisedAdapter extends BaseQuickAdapter<PraisedBean, BaseViewHolder> {
    public AlreadyPraisedAdapter(int layoutResId, @Nullable List<PraisedBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PraisedBean item) {
        Glide.with(mContext).load(item.getCover_img()).into((ImageView) helper.getView(R.id.iv_item_icon));

        helper.setText(R.id.tv_like, item.getZans());

    }
}
