/*
 * Shows a list of entries as a vertical grid with a set number of columns and opens the tapped
 * entry through EntryNavigator. Entries can be handed in through loadEntries before the fragment
 * is attached. The adapter is created by whichever of loadEntries or onCreateView runs first, so
 * data set early stays in the adapter that the view later binds. onAttach reads the column count
 * from the arguments and derives a per-column pixel width from the screen width.
 */
package com.calvera.home.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.util.LocationUtils;
import app.common.EntryNavigator;
import app.core.resource.view.recycler.listener.OnDataItemClickListener;
import app.core.home.ui.main.EntryAdapter;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;

import java.util.List;

/**
 * 表格类型的入口
 */
public class HomeEntryFragment extends BaseLogicFragment {

    /**
     * 入口列表
     */
    public IAdapter<MainEntry> adapter;

    /**
     * 一行的指定数量
     */
    public int column = 3;

    /**
     * 每列的宽度
     */
    public int columnWidth = 0;

    public IRecyclerView recyclerView;

    /**
     * Can run right after construction, before onAttach or onCreateView, as HomeEntryTabFragment
     * does; the data stays in the adapter until onCreateView attaches it to the RecyclerView.
     */
    public void loadEntries(List<MainEntry> entryList) {
        if (this.adapter == null) {
            this.adapter = new EntryAdapter(this);
        }
        this.adapter.setData(entryList);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            Bundle bundle = this.getArguments();
            // With no arguments, getArguments returns null and the call throws inside the try, so
            // column keeps its default of 3.
            column = bundle.getInt("column");
        } catch (Exception ignored) {
        }
        // Integer division of the screen width; for example, 1080 px with 3 columns gives 360 px
        // per column.
        columnWidth = LocationUtils.screenWidth / column;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView is kept in a field and reused if the view is created again, instead of
        // building a new one each time.
        if (recyclerView == null) {
            recyclerView = new IRecyclerView(this.getContext());
        }
        if (this.adapter == null) {
            this.adapter = new EntryAdapter(this);
        }
        recyclerView.setAdapter(this.adapter);
        //布局管理器
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), column);
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEnableRefresh(false);
        recyclerView.setEnableLoadMore(false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setOnDataItemClickListener(new OnDataItemClickListener() {

            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                // Looks up the item in this fragment's own adapter field, not the callback's
                // adapter parameter; position indexes into the list set by loadEntries.
                MainEntry entry = HomeEntryFragment.this.adapter.getItem(position);
                EntryNavigator.open(getContext(), entry);
            }
        });
        return recyclerView;
    }
}
