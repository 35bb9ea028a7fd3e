// Stand-in for SmartRefreshLayout's OnRefreshLoadmoreListener (com.scwang.smartrefresh.layout 1.0.4).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {

    /** The content was pulled down. */
    void onRefresh(RefreshLayout refreshLayout);

    /** The content was scrolled to its end. */
    void onLoadmore(RefreshLayout refreshLayout);
}
