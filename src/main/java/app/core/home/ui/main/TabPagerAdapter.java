/*
 * Pages the tab fragment's pages list in a ViewPager by position and count. The list is read on
 * every call, so the pager follows the fragment's current pages.
 */
package app.core.home.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calvera.home.ui.main.HomeEntryTabFragment;

/**
 * 入口页的表格页面
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    public final HomeEntryTabFragment tabFragment;

    public TabPagerAdapter(HomeEntryTabFragment tabFragment, FragmentManager manager) {
        // Only the page on screen is resumed; the others stop at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabFragment = tabFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return tabFragment.pages.get(position);
    }

    @Override
    public int getCount() {
        return tabFragment.pages.size();
    }
}
