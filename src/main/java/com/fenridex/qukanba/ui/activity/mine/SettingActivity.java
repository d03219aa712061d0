/*
 * Runs the settings screen: it shows the app version and the current cache size, and handles four
 * tappable rows. The version row opens an update dialog and the about row opens AboutUSActivity.
 * Clearing the cache and logging out each ask for confirmation first. After clearing, the cache
 * size is measured again so the label shows the new value.
 */
package com.fenridex.qukanba.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenridex.qukanba.MainActivity;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.dialog.DialogUpdateView;
import com.fenridex.qukanba.dialog.DialogUtils;
import com.fenridex.qukanba.utils.AppUtils;
import com.fenridex.qukanba.utils.DataCleanManager;
import com.fenridex.qukanba.utils.LoginUtils;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.iv_ud)
    ImageView ivUd;
    @BindView(R.id.ll_version_update)
    LinearLayout llVersionUpdate;
    @BindView(R.id.tv_version_update)
    TextView tvVersionUpdate;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;

    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_clean)
    LinearLayout llClean;
    @BindView(R.id.tv_out)
    TextView tvOut;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setTitle("设置");

        // The version name is read through the application's base context, not through this
        // activity.
        tvVersionUpdate.setText(AppUtils.getVersionName(MyApplication.getMyApplication().getBaseContext()));
    }

    @Override
    public void initData() {

        // If measuring the cache size fails, the exception is printed and the label keeps its
        // layout text.
        try {
            tvCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.ll_about_us, R.id.ll_clean, R.id.tv_out, R.id.ll_version_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_version_update:
             // The update dialog is shown with an empty subContnet override, so this row only
             // displays the dialog.
             new DialogUpdateView(this) {
                 @Override
                 public void subContnet() {

                 }
             }.show();
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(this, AboutUSActivity.class));
                break;
            case R.id.ll_clean:
                // The first listener is cancel and does nothing; only the second one clears the
                // cache.
                DialogUtils.showTwoButtonDialog(mContext, "确定要清除缓存吗？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The size is measured again after clearing, so the label reflects what
                        // remains.
                        DataCleanManager.clearAllCache(SettingActivity.this);
                        try {
                            tvCache.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;
            case R.id.tv_out:
                DialogUtils.showTwoButtonDialog(mContext, "确定要退出", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After logout, the shared MainActivity instance is switched to page 0 and
                        // this screen is finished; this relies on MainActivity.mainActivity being
                        // set.
                        LoginUtils.Logout(SettingActivity.this, false);
                        MainActivity.mainActivity.IndexView(0);
                        finish();
                    }
                });


                break;
        }
    }
}
