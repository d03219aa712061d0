/*
 * Lets a subclass supply only a layout and two setup hooks while onCreate builds the shared frame
 * around it, and offers calls that hide or change parts of the title bar. Binding runs before
 * initView and initData, so both hooks can use bound views. The back icon finishes the screen, and
 * any setTitle reaches the bar's text through onTitleChanged.
 */
package com.fenridex.qukanba.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;

import com.fenridex.qukanba.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: its layout under the base title bar (back, title, more), bound, then initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mContext;

    private View titleBar;
    private ImageView ivEsc;
    private ImageView ivMore;
    private TextView tvTitle;
    private Unbinder unbinder;

    public abstract int getLayoutResId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.rl_title_bar);
        ivEsc = findViewById(R.id.iv_esc);
        ivMore = findViewById(R.id.iv_more);
        tvTitle = findViewById(R.id.tv_title_bar);
        ivEsc.setOnClickListener(v -> finish());
        // The subclass layout is inflated into fl_base_content, below the title bar; binding has
        // to come after this so that it can find these views.
        getLayoutInflater().inflate(getLayoutResId(), (ViewGroup) findViewById(R.id.fl_base_content));
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
    }

    /**
     * The application is the app's own, so screens reach its members without a cast.
     */
    @Override
    public MyApplication getApplicationContext() {
        // Throws ClassCastException if the application object is of any class other than
        // MyApplication.
        return (MyApplication) super.getApplicationContext();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Guards against a call that arrives before onCreate has found the title view.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void showEsc() {
        ivEsc.setVisibility(View.VISIBLE);
    }

    public void hideEsc() {
        ivEsc.setVisibility(View.GONE);
    }

    public View getEscIcon() {
        return ivEsc;
    }

    public void replaceMoreIcon(@DrawableRes int resId) {
        ivMore.setImageResource(resId);
    }

    public void showMore(OnTitleBarListener listener) {
        ivMore.setVisibility(View.VISIBLE);
        // Each call replaces the earlier click listener, and the clicked view is passed on to
        // clickMore.
        ivMore.setOnClickListener(listener::clickMore);
    }

    /**
     * The two-button dialog dismisses itself on either button; the base has no dialog of its own open.
     */
    public void closeDialog() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate; the check covers a destroy where no
        // binding was made.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface OnTitleBarListener {
        void clickMore(View view);
    }
}
