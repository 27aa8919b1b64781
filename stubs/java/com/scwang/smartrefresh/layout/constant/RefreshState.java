// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh): the layout's state; isHeader/isFooter tell which end is busy.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false, false),
    Refreshing(true, false),
    Loading(false, true);

    public final boolean isHeader;
    public final boolean isFooter;

    RefreshState(boolean isHeader, boolean isFooter) {
        this.isHeader = isHeader;
        this.isFooter = isFooter;
    }
}
