/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh), which no
 * registry serves: what the app's refresh and load-more listeners are handed, with the calls the app
 * makes on it.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the refresh state now. */
    RefreshLayout finishRefresh();

    /** Ends the refresh state after the given milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more state now. */
    RefreshLayout finishLoadMore();

    /** Ends the load-more state after the given milliseconds. */
    RefreshLayout finishLoadMore(int delayed);

    /** Ends the load-more state and stops further load-more until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Sets or clears the state that finishLoadMoreWithNoMoreData sets. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    /** Shows the refresh header and calls the refresh listener, as a pull would. */
    boolean autoRefresh();
}
