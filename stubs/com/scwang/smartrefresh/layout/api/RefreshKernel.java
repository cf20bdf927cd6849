// Stand-in for SmartRefreshLayout 1.1 (RefreshKernel): the layout's handle given to its header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
