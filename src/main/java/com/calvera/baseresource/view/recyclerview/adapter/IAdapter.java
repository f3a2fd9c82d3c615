/*
 * Base RecyclerView adapter over a public list. setData swaps the list and redraws all rows, and
 * the count and items are read from it directly.
 */
package com.calvera.baseresource.view.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of data.
 */
public abstract class IAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> data = new ArrayList<>();

    public void setData(List<T> data) {
        // Null becomes an empty list; a given list is kept, not copied.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
