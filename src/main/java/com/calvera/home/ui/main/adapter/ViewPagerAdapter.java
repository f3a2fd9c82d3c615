/*
 * A ViewPager adapter whose pages are ready-made views, one per list element. setViews swaps the
 * whole list and notifies the pager; because getItemPosition answers POSITION_NONE, the pager
 * drops every page and rebuilds it from the new list. instantiateItem returns the view itself as
 * the page key, which is why isViewFromObject compares by identity.
 */
package com.calvera.home.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的页面为给定的视图
 */
public class ViewPagerAdapter<T extends View> extends PagerAdapter {

    public final Context context;
    /**
     * Never null: setViews replaces null with an empty list. A list passed in is kept itself, not
     * copied.
     */
    public List<T> views = new ArrayList<>();

    public ViewPagerAdapter(Context context, List<T> views) {
        this.context = context;
        setViews(views);
    }

    /**
     * Same as setViews(null): the pager ends with zero pages.
     */
    public void clearViews() {
        setViews(null);
    }

    public void setViews(List<T> views) {
        this.views = views == null ? new ArrayList<T>() : views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so a
        // replaced list is shown in full instead of keeping stale pages.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, and addView fails on a view that still has one, so the
        // view is first taken out of any earlier container.
        View view = views.get(position);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key given here is the view returned by instantiateItem.
        container.removeView((View) object);
    }
}
