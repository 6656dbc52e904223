/*
 * Stand-in for SmartRefreshLayout's OnLoadMoreListener (com.scwang.smartrefresh), which no registry
 * serves: called when the content, scrolled to its end, is pulled up far enough.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
