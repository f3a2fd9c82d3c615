/*
 * Told of a tapped item: its adapter, its view and its adapter position.
 */
package app.core.resource.view.recycler.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项点击
 */
public interface OnDataItemClickListener {
    void onItemClick(RecyclerView.Adapter adapter, View view, int position);
}
