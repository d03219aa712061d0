/*
 * Binds search results as playable video rows. Each bind creates a new controller, loads the cover
 * into its thumbnail, attaches it to the row's player and registers the player with the video view
 * manager. Title, share, comment and like counts fill the side labels, and taps on them go to the
 * adapter's child-click listener. A state listener restarts the video whenever playback completes,
 * so each video loops.
 */
package com.fenridex.qukanba.ui.adapter.video;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.AppConfig;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.bean.video.HomeVideoBean;
import com.fenridex.qukanba.view.RotateIjkVideoView;
import com.fenridex.qukanba.widget.SearchVideoController;

import java.util.List;

public class SearchVideoAdapter extends BaseQuickAdapter<HomeVideoBean, BaseViewHolder> {
    /**
     * Overwritten on every bind and in the completion callback, so it refers to the most recently
     * bound or completed player, not to one fixed row.
     */
    private RotateIjkVideoView ijkVideoView;
    private SearchVideoController controller;
    private Activity activity;

    public SearchVideoAdapter(Activity activity,int layoutResId, @Nullable List <HomeVideoBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeVideoBean item) {
        // A fresh controller per bind keeps a recycled player from showing the previous item's
        // thumbnail or state.
        controller = new SearchVideoController(helper.itemView.getContext());
        ImageView thumb = controller.getThumb();
        Glide.with(helper.itemView.getContext()).load(item.getCover_img()).placeholder(android.R.color.black).into(thumb);
        ijkVideoView = helper.getView(R.id.video_player);

        ijkVideoView.setUrl(item.getUrl());
        ijkVideoView.setVideoController(controller);
        // Registration happens after the URL and controller are set, so the manager tracks a
        // player that is ready for this item.
        ijkVideoView.addToVideoViewManager();
        ijkVideoView.setAutoRotate(true);
        helper.setText(R.id.tv_content,item.getTitle());
        helper.setText(R.id.tv_share,item.getShares());
        helper.setText(R.id.tv_pinglun,item.getComments());
        helper.setText(R.id.tv_heart,item.getZans());
        TextView textView = helper.getView(R.id.tv_heart);
        // An is_zan of 0 gives the outline heart; any other value gives the filled one.
        if (item.getIs_zan() == 0){
            textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_search_heart), null, null, null);
        }else {
            textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_search_heart_y), null, null, null);

        }
        // These ids are reported through the child-click listener, where the host handles share,
        // comment and like.
        helper.addOnClickListener(R.id.tv_share);
        helper.addOnClickListener(R.id.tv_pinglun);
        helper.addOnClickListener(R.id.tv_heart);

        controller.mStartPlayButton().setSelected(true);
        // The listener replaces those of an earlier bind of this recycled player.
        ijkVideoView.clearOnVideoViewStateChangeListeners();
        ijkVideoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // 5: playback completed, loop the video
                if (playState == 5){
                    MyApplication.getInstance().setStartPtogress(false);
                    // The view is fetched again from the holder so that the replay targets the
                    // player of the row that finished, even if the field has since moved to
                    // another row.
                    ijkVideoView = helper.getView(R.id.video_player);
                    ijkVideoView.replay(true);
                    ijkVideoView.setScreenScale(5);
                    // Muting follows the global sound setting at the moment of replay, so a
                    // setting changed during playback takes effect on the next loop.
                    ijkVideoView.setMute(!AppConfig.voiceState);
               }
            }
        });
    }
}
