/*
 * Builds tab fragments on demand and keeps them, so returning to a tab reuses its fragment:
 * IndexView hides every tab but the chosen one and marks the chosen tab's bottom-bar view as
 * selected. initView connects the bar to IndexView and starts location updates, asking for
 * permission first when coarse location is not granted. initData then opens tab 0.
 */
package com.fenridex.qukanba;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenridex.qukanba.base.BaseActivity;
import com.baidu.location.LocationClient;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.ui.fragment.menu.MenuAfragment;
import com.fenridex.qukanba.ui.fragment.menu.MenuBfragment;
import com.fenridex.qukanba.ui.fragment.menu.MenuCfragment;
import com.fenridex.qukanba.ui.fragment.menu.MenuDfragment;
import com.fenridex.qukanba.utils.MyLocationListener;

/**
 * The launcher: the four menu tabs over a bottom bar, switched by show and hide.
 */
public class MainActivity extends BaseActivity {

    /**
     * Set to the running instance in initView, so other code can reach this activity without being
     * passed a reference.
     */
    public static MainActivity mainActivity;

    /**
     * An index into this array is the tab index that IndexView, tag and newTab all use, so its
     * order must match newTab's cases.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_footprint, R.id.tv_tab_mine, R.id.tv_tab_more};

    /**
     * Finds the city of the city page; MyLocationListener keeps it in AppConfig.
     */
    private LocationClient locationClient;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mainActivity = this;
        hideTitleBar();
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            // index is a final copy made on each pass, so each listener opens its own tab.
            findViewById(TAB_IDS[i]).setOnClickListener(v -> IndexView(index));
        }
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new MyLocationListener());
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.start();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, for coarse location, decides whether updates start; neither the
        // request code nor the phone-state result is checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationClient.start();
        }
    }

    @Override
    public void initData() {
        IndexView(0);
    }

    /**
     * Shows tab index and hides the others; safe while this activity is stopped under another screen.
     */
    public void IndexView(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Tags menu0 to menu3 let a tab added earlier be found again, so it is not added
            // twice.
            Fragment fragment = manager.findFragmentByTag(tag(i));
            findViewById(TAB_IDS[i]).setSelected(i == index);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.fl_main, newTab(i), tag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Lets the switch commit even after state has been saved; the switch may then be lost if
        // the activity is recreated.
        transaction.commitAllowingStateLoss();
        if (index == 3) {
            MyApplication.setContent("MenuDfragment");
        }
    }

    private static String tag(int index) {
        return "menu" + index;
    }

    /**
     * Any index other than 0 to 2 falls to the default, so 3, or any out-of-range value, gives
     * MenuDfragment.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new MenuAfragment();
            case 1:
                return new MenuBfragment();
            case 2:
                return new MenuCfragment();
            default:
                return new MenuDfragment();
        }
    }
}
