/*
 * Shows a single message using the title, content and time strings taken from the starting
 * intent's extras. There is no network call and nothing is loaded later.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;

import butterknife.BindView;

/**
 * 消息详情: the title, text and time that the message list hands over.
 */
public class MsgDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_msg_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.msg_details_title);
        // Each extra is read by its key. A key the sender did not put gives null, and the text
        // view then shows nothing.
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvContent.setText(getIntent().getStringExtra("content"));
        tvTime.setText(getIntent().getStringExtra("time"));
    }

    /**
     * Nothing to fetch, because everything shown arrives with the intent.
     */
    @Override
    public void initData() {
    }
}
