/*
 * Builds the home entry block. It puts a top fragment with the top-position entries above a paged
 * ViewPager of HomeEntryFragment grids that hold the secondary entries, with one indicator dot per
 * page. onCreate reads column and row from the arguments. onCreateView inflates the layout and
 * stores the views, then calls initFragments to build the entry lists and child fragments, then
 * refreshViews to bind them. The pages, dots, pager adapter and top fragment live in fields and
 * are reused when the view is recreated. initFragments only rebuilds them when no pages exist yet.
 */
package com.calvera.home.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.util.LocationUtils;
import app.base.entry.MainEntryManager;
import app.base.entry.EntryConstants.EntryPosition;
import app.core.base.util.json.JsonHelper;
import app.core.home.ui.main.TabPagerAdapter;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.view.AutoWrapViewPager;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-入口
 */
public class HomeEntryTabFragment extends BaseLogicFragment {

    /**
     * 一行的指定数量
     */
    public int column = 3;

    /**
     * 一列的指定数量
     */
    public int row = 2;


    /**
     * 滚动的视图
     */
    public AutoWrapViewPager viewPager;
    /**
     * 滚动的adapter
     */
    public FragmentStatePagerAdapter pagerAdapter;
    /**
     * 滚动的指示器
     */
    public LinearLayout dotContainer;
    /**
     * 滚动的页面
     */
    public List<HomeEntryFragment> pages;
    /**
     * 滚动的指示器
     */
    public List<View> dots;
    /**
     * 滚动顶部的入口列表
     */
    public List<MainEntry> entries;
    /**
     * 滚动顶部的入口
     */
    public HomeEntryFlatFragment flatFragment;
    /**
     * 顶部入口的视图
     */
    public View topContainer;

    /**
     * Returns early until onCreateView has set viewPager and initFragments has built pages, so
     * calling it earlier does nothing.
     */
    public final void refreshViews() {
        if (viewPager == null) {
            return;
        }
        if (pages == null) {
            return;
        }
        // 显示dot
        if (dots == null) {
            dots = new ArrayList<>();
            for (int index = 0; index < pages.size(); index++) {
                // 渲染点
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (LocationUtils.density * 5), (int) (LocationUtils.density * 5));
                params.leftMargin = (int) (LocationUtils.density * 5);
                params.rightMargin = (int) (LocationUtils.density * 5);
                View dot = new View(getContext());
                dot.setLayoutParams(params);
                dot.setBackgroundResource(R.drawable.home_bg_splash_dot_selector);
                boolean selected = index == 0;
                dot.setSelected(selected);
                dots.add(dot);
            }
        }
        // Dots kept from an earlier view may still belong to the old container. Each one is
        // detached from its parent before being added, because addView throws if the child already
        // has a parent.
        dotContainer.removeAllViews();
        for (int index = 0; index < dots.size(); index++) {
            View dot = dots.get(index);
            if (dot.getParent() != null) {
                ((ViewGroup) dot.getParent()).removeView(dot);
            }
            dotContainer.addView(dot);
        }
        // The indicator is only shown when there is more than one page; a single page hides it
        // with GONE.
        if (dots.size() > 1) {
            dotContainer.setVisibility(View.VISIBLE);
        } else {
            dotContainer.setVisibility(View.GONE);
        }
        // 显示入口页面
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager());
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks as selected only the dot whose index matches the page now shown, and
                // clears the selection on every other dot.
                if (dots == null) {
                    return;
                }
                for (int index = 0; index < dots.size(); index++) {
                    dots.get(index).setSelected(index == position);
                }
            }
        });
        // Places the top entry fragment into the top container through the child fragment manager,
        // replacing any fragment already there.
        getChildFragmentManager().beginTransaction().replace(R.id.home_entry_top_container, flatFragment).commit();
        // INVISIBLE keeps the top area's space in the layout when there are no top entries, where
        // GONE would collapse it.
        if (entries == null || entries.size() == 0) {
            topContainer.setVisibility(View.INVISIBLE);
        } else {
            topContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * On a second call, for example when the view is recreated, the existing pages are kept and
     * only the views are rebound.
     */
    public void initFragments() {
        // 已经初始化过
        if (pages != null && pages.size() > 0) {
            refreshViews();
            return;
        }
        // 初始化顶部
        entries = MainEntryManager.getInstance().getEntries(EntryPosition.POSITION_TOP);
        if (entries == null) {
            entries = new ArrayList<>();
        }
        flatFragment = new HomeEntryFlatFragment();
        Bundle topArgs = new Bundle();
        // The top fragment gets its entries as a JSON string under "main_entry_list", with an
        // empty list when there are none.
        topArgs.putString("main_entry_list", JsonHelper.toJson(entries));
        flatFragment.setArguments(topArgs);
        // 底部
        List<MainEntry> pageData = MainEntryManager.getInstance().getEntries(EntryPosition.POSITION_SECONDLY);
        if (pageData == null) {
            pageData = new ArrayList<>();
        }
        int size = 1;
        if (row > 0) {
            int pageEntryCount = this.column * this.row;
            // Ceiling division done in integers. With 3 columns and 2 rows, 13 entries give 1 + 12
            // / 6 = 3 pages and 12 entries give 1 + 11 / 6 = 2. An empty list gives 1 + (-1) / 6 =
            // 1, because Java truncates toward zero, and that one page gets an empty sublist.
            size = 1 + (pageData.size() - 1) / pageEntryCount;
        }
        this.pages = new ArrayList<>();
        for (int index = 0; index < size; index++) {
            List<MainEntry> subData = null;
            if (row > 0) {
                //分页加载
                int pageEntryCount = this.column * this.row;
                if (index < (size - 1)) {
                    // Every page but the last takes exactly column times row entries; the last
                    // takes whatever remains, between 1 and a full page. subList returns views
                    // backed by pageData.
                    subData = pageData.subList(index * pageEntryCount, index * pageEntryCount + pageEntryCount);
                } else {
                    // 最后一页
                    subData = pageData.subList(index * pageEntryCount, pageData.size());
                }
            } else {
                // With row at 0 or below, a single page holds all the entries.
                subData = pageData;
            }
            HomeEntryFragment homeEntryFragment = new HomeEntryFragment();
            Bundle args = new Bundle();
            // Each page gets the same column count, which it reads back in onAttach.
            args.putInt("column", column);
            homeEntryFragment.setArguments(args);
            homeEntryFragment.loadEntries(subData);
            this.pages.add(homeEntryFragment);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle bundle = this.getArguments();
            // If the arguments exist but lack a key, getInt returns 0; a row of 0 then puts every
            // entry on one page. With no arguments at all, the exception is swallowed and the
            // defaults 3 and 2 remain.
            column = bundle.getInt("column");
            row = bundle.getInt("row");
        } catch (Exception ignored) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_entry_tab_container, null);
        topContainer = rootView.findViewById(R.id.home_entry_top_container);
        viewPager = rootView.findViewById(R.id.vp_home_entry);
        dotContainer = rootView.findViewById(R.id.ll_home_entry_dot_container);
        // initFragments must run before refreshViews, because refreshViews returns without doing
        // anything while pages is null.
        initFragments();
        refreshViews();
        return rootView;
    }

}
