/*
 * Fragment that only gives BaseFragment its layout resource. Its init and initBindInject hooks do
 * nothing, so it loads no data.
 */
package com.fenridex.qukanba.ui.fragment.menu;

import android.os.Bundle;
import android.view.View;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.BaseFragment;

public class MenuDfragment extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_menu_dfragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initBindInject(Object target, View view) {

    }


}
