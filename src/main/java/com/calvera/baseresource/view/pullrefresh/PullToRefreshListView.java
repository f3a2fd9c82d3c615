/*
 * PullToRefreshBase over a plain ListView, ready to pull down only at the very top and to pull up
 * only at the last item.
 */
package com.calvera.baseresource.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that can be pulled to refresh or to load more.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView list = getRefreshableView();
        // The first row must be visible with its top not above the list's top edge; an empty list
        // counts as ready.
        return list.getFirstVisiblePosition() == 0 && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= 0);
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView list = getRefreshableView();
        // Ready when the list is empty or its last item is at least partly visible.
        return list.getCount() == 0 || list.getLastVisiblePosition() == list.getCount() - 1;
    }
}
