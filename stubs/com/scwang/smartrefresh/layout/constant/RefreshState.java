// Stand-in for SmartRefreshLayout 1.1 (RefreshState): the states a pull-to-refresh gesture goes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, RefreshReleased, Refreshing, RefreshFinish
}
