package com.fenridex.qukanba.listener;

/**
 * 首页视频滑动的接口
 */

public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放布局
     *
     * @param LastPosition 前一个视频的下标
     */
    void onPageRelease(boolean isNext, int LastPosition);

    /**
     * 选中布局
     *
     * @param NewPosition 现在选中的视频
     * @param IsHeadSlide 最后一个是否是滑动到头部的还是底部的
     */
    void onPageSelected(int NewPosition, boolean IsHeadSlide);

}
