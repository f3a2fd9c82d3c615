/*
 * Base for home list items: the constructor calls initViews once with the item view so a subclass
 * can find its child views, and bindData later fills them from a DataWrapper, possibly many times
 * as the holder is reused.
 */
package com.calvera.home.ui.main.recycler.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import lib.core.home.ui.main.entry.model.DataWrapper;

/**
 * 首页列表项: 创建时找到其视图，之后绑定数据
 */
public abstract class EntryBaseViewHolder extends RecyclerView.ViewHolder {

    public final Context context;

    public EntryBaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // initViews runs inside this constructor, before the subclass constructor body and field
        // initializers; a subclass field initializer would overwrite what initViews set.
        initViews(itemView);
    }

    /**
     * Searches only inside this item's view.
     */
    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public abstract void initViews(View itemView);

    public abstract void bindData(DataWrapper data);
}
