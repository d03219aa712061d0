/*
 * Item-click callbacks, with and without a view and position.
 */
package com.fenridex.qukanba.listener;

import android.view.View;

public interface MyItemClickListener {


    /**
     * 订单选择
     */
    void onItemClick(View v, int position);

    void onFinish();

    void onItemClick();
}
