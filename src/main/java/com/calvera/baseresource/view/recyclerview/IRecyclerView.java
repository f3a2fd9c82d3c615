/*
 * Sets a click listener on each row as it is attached. On a tap it reports the adapter, the row
 * and its adapter position to the one stored listener.
 */
package com.calvera.baseresource.view.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.resource.view.recycler.listener.OnDataItemClickListener;

/**
 * A RecyclerView that tells a listener which item was tapped.
 */
public class IRecyclerView extends RecyclerView {

    public boolean enableRefresh;
    public boolean enableLoadMore;
    public OnDataItemClickListener dataItemClickListener;

    public IRecyclerView(Context context) {
        super(context);
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setOnDataItemClickListener(OnDataItemClickListener listener) {
        dataItemClickListener = listener;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Replaces any click listener the row already had, including one set by the adapter.
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getChildAdapterPosition(view);
                // A tap is dropped when no listener is set or the row has NO_POSITION, as a row
                // being removed does.
                if (dataItemClickListener != null && position != NO_POSITION) {
                    dataItemClickListener.onItemClick(getAdapter(), view, position);
                }
            }
        });
    }
}
