// Stand-in for the refresh layout 1.x (SmartRefreshLayout, not served by any registry): what a listener gets.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
