/*
 * Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh), which no registry
 * serves: called when the content is pulled down far enough, or on autoRefresh().
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
