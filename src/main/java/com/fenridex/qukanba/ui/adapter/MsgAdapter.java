/*
 * Binds message-centre rows with the title, content and creation time, plus a dot marking unread
 * messages.
 */
package com.fenridex.qukanba.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.bean.MessageBean;

import java.util.List;

/**
 * 消息中心适配器
 */
public class MsgAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public MsgAdapter(int layoutResId, @Nullable List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.tv_type,item.getTitle());
        helper.setText(R.id.tv_content,item.getContent());
        helper.setText(R.id.tv_time,item.getCreated_at());

        // The read state comes only from read_time: any non-null value hides the dot and null
        // shows it. Both branches set visibility because recycled rows keep the state of their
        // last bind.
        if(item.getRead_time()!=null){
            helper.setVisible(R.id.iv_circle,false);
        }else{
            helper.setVisible(R.id.iv_circle,true);
        }

    }
}
