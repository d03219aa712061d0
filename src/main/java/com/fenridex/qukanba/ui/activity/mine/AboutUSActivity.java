/*
 * Shows the about screen with its title and a version line. There is no data to load, so initData
 * is empty.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.utils.AppUtils;

/**
 * 关于我们: the app and its version.
 */
public class AboutUSActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    /**
     * The version name from AppUtils is filled into the about_us_version format string.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.about_us_title);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.about_us_version, AppUtils.getVersionName(this)));
    }

    @Override
    public void initData() {
    }
}
