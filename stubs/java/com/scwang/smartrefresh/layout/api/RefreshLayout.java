// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout 1.0.4): the layout handed to refresh listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh started by a pull down. */
    RefreshLayout finishRefresh();

    /** Ends the load started by reaching the end of the content. */
    RefreshLayout finishLoadmore();
}
