/*
 * Presenter for the home entry screen. It keeps data that outlives view attachment: ads, news,
 * selectedIndex and loading flags, which the response listeners write into its public fields.
 * loadNews asks the news module through Blockslot to refresh and gets the result back in an
 * anonymous listener. renderEntries builds the secondary entry views and pushes all cached data to
 * the view. updateUser forwards the user to the question module. detach nulls the view, and the
 * callbacks check it before any UI call.
 */
package app.home.entry;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.util.AccountUtils;
import app.base.util.LocationUtils;
import app.base.entry.EntryConstants;
import app.base.entry.MainEntryManager;
import app.base.user.UserProfile;
import app.base.core.image.ImageLoader;
import app.common.EntryNavigator;
import app.common.ui.mvp.BasePresenter;
import app.home.banner.AdvertisingItem;

import blockslot.Blockslot;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.home.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * EntryPresenter
 */

public class EntryPresenter extends BasePresenter<HomeEntryView> {

    /**
     * One inflated view per secondary entry, in the same order as the entries.
     */
    public List<View> entryViews;
    public List<MainEntry> primaryEntries;
    /**
     * 首页的城市
     */
    public City city;
    /*--------------------网络请求-------------------*/
    /**
     * 广告列表
     */
    public List<AdvertisingItem> advertisingItems;
    /**
     * Cleared by AdvertisingListListener on either outcome.
     */
    public boolean advertisingLoading = false;

    /**
     * 新闻列表
     */
    public List<Map<String, String>> newsList;
    public boolean newsLoading = false;

    /**
     * -1 means no selection. EntryPageListener sets it to 0 when the first page has items, and
     * renderEntries passes it to the view.
     */
    public int selectedIndex = -1;

    public EntryPresenter(HomeEntryView view) {
        super(view);
    }

    @Override
    public void detach() {
        // Only the view reference is dropped. The cached ads, news and index stay, so a later
        // renderEntries can show them again.
        this.view = null;
    }

    /**
     * 加载新闻
     */
    public void loadNews() {
        NetResponseListener listener = new NetResponseListener() {
            @Override
            public void onFailed(JSONResultO jsonResultO) {
                if (view == null) {
                    return;
                }
                view.showError(jsonResultO.getMessage());
            }

            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                List<Map<String, String>> list = null;
                try {
                    // If the conversion throws, list stays null, and newsList is still overwritten
                    // with that null.
                    list = (List<Map<String, String>>) Blockslot.invokeS("news#getNewsInfoList", jsonResultO);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newsList = list;
                // A detached presenter keeps the news but shows it nowhere.
                if (view == null) {
                    return;
                }
                view.showNews(newsList);
            }
        };
        try {
            Blockslot.invokeS("news#refreshHomeNews", listener);
        } catch (Exception e) {
            e.printStackTrace();
            // If calling the news module throws, the listener's onFailed is called directly with
            // code "-7" and a message that the news module is not included, so the view shows an
            // error.
            listener.onFailed(new JSONResultO("-7", "未加入新闻模块!"));
        }
    }

    /**
     * 渲染入口
     */
    public void renderEntries(Context context, View viewpagerParentView) {
        primaryEntries = MainEntryManager.getInstance().getEntries(EntryConstants.EntryPosition.POSITION_THIRD);
        city = LocationUtils.getSelectedCity(context);
        // The selected city is preferred, and the location city is the fallback; city may still be
        // null after both.
        if (city == null) {
            city = LocationUtils.getLocationCity(context);
        }

        /*-- 次级入口 --*/
        List<View> entryViews = new ArrayList<>();
        List<MainEntry> entries = MainEntryManager.getInstance().getEntries(EntryConstants.EntryPosition.POSITION_SECONDLY);
        // The row height is a quarter of the screen width, and each icon is a third of that. For
        // example, a width of 1080 gives 270, and 270 / 3 gives an icon side of 90.
        int viewpagerParentHeight = (int) (LocationUtils.screenWidth / 4.0f);
        for (int i = 0; i < entries.size(); i++) {
            View detailView = View.inflate(context, R.layout.home_item_entry_secondly, null);
            MainEntry entry = entries.get(i);
            ImageView imageView = detailView.findViewById(R.id.home_img_entry_secondly);
            TextView textView = detailView.findViewById(R.id.home_tv_entry_secondly);
            textView.setText(entry.getName());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = params.height = viewpagerParentHeight / 3;
            imageView.setLayoutParams(params);
            // Icons use the "unselected" key of the entry's icon map.
            ImageLoader.getInstance().displayImage(entry.getIconMap().get("unselected"), imageView, null);
            entryViews.add(detailView);
            // EntryClickListener reads this tag to find which entry to open.
            detailView.setTag(entry);
            detailView.setOnClickListener(new EntryClickListener(this, context));
        }
        this.entryViews = entryViews;
        // The view is used without a null check, so this must run while a view is attached.
        view.showEntries(viewpagerParentView, entryViews, primaryEntries);
        // Ads are shown only once loaded, but newsList is passed even when it is still null.
        if (advertisingItems != null) {
            view.showAdvertising(advertisingItems);
        }
        view.showNews(newsList);
        view.showContent();
        view.setSelectedIndex(selectedIndex);
    }

    /**
     * 更新用户
     */
    public void updateUser(UserProfile user, Context context) {
        if (user == null) {
            // With no user given, the current user is looked up instead.
            user = EntryNavigator.getCurrentUser(context);
        }
        try {
            // A failure in the question module is printed and otherwise ignored.
            Blockslot.invokeS("question#updateQuestionAdapterUser", AccountUtils.getAccount(context), user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
