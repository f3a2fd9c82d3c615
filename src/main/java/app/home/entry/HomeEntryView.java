/*
 * Callbacks the home entry screen gives its presenter: entry pages, news, banner items, the
 * selected index, errors, and the switch from loading to content.
 */
package app.home.entry;

import android.view.View;

import app.common.ui.mvp.BaseView;
import app.home.banner.AdvertisingItem;

import com.calvera.baselibrary.model.entry.MainEntry;

import java.util.List;
import java.util.Map;

/**
 * 首页入口控制类
 */

public interface HomeEntryView extends BaseView {
    /**
     * Gets the pager's parent view, the views of its pages and the primary entries.
     */
    void showEntries(View viewpagerParentView, List<View> entryViews, List<MainEntry> primaryEntries);

    /**
     * May receive null when news failed to convert or has not loaded.
     */
    void showNews(List<Map<String, String>> newsList);

    /**
     * -1 means nothing is selected.
     */
    void setSelectedIndex(int selectedIndex);

    void showError(String message);

    void showAdvertising(List<AdvertisingItem> advertisingItems);

    void hideLoading();

    void showContent();
}
