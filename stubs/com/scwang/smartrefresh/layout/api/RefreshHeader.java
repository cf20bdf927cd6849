// Stand-in for SmartRefreshLayout 1.1 (RefreshHeader): a header view for SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
