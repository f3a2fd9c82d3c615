/*
 * Shows the top row of entries on the entry page. onCreateView parses the JSON array in the
 * main_entry_list argument into MainEntry objects, hands them to a new TopEntryView, and makes
 * each tap open its entry through EntryNavigator.
 */
package com.calvera.home.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.home.ui.main.view.TopEntryView;

import app.common.EntryNavigator;

/**
 * 入口页顶部: 显示参数 "main_entry_list" 中的入口
 */
public class HomeEntryFlatFragment extends BaseLogicFragment {

    /**
     * Replaced by a new view on every onCreateView; public so the tests can reach the row.
     */
    public TopEntryView topEntryView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        topEntryView = new TopEntryView(getContext());
        // The arguments must hold main_entry_list as a JSON array of MainEntry fields; the list is
        // parsed anew each time the view is built.
        topEntryView.setEntryList(JSON.parseArray(getArguments().getString("main_entry_list"), MainEntry.class));
        topEntryView.setOnEntryClickListener(new TopEntryView.EntryClickListener() {
            @Override
            public void onEntryClick(MainEntry entry) {
                // The fragment's current context is looked up at tap time, not when the listener
                // is created.
                EntryNavigator.open(getContext(), entry);
            }
        });
        return topEntryView;
    }
}
