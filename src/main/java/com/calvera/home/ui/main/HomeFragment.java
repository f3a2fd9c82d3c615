/*
 * Home screen fragment that acts as the view for EntryPresenter, which initPresenter creates.
 * onCreateView inflates the layout and passes it to the presenter. The presenter reports back
 * through the HomeEntryView callbacks, which fill the banner, entries, news and hot-question list.
 * showEntries sets up the pull-to-refresh list and its header. A pull-up sends the advertising and
 * hot-question requests again and marks two loading flags on the presenter. hideLoading closes the
 * refresh indicators only once both flags are clear. The list adapter is a UserProfile that
 * showContent creates once; it is also passed to the question calls made through Blockslot.
 */
package com.calvera.home.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.user.UserProfile;
import app.base.util.LocationUtils;
import app.core.base.util.StatusBarHelper;
import app.common.EntryNavigator;
import app.home.advertising.AdvertisingClickHandler;
import app.home.entry.AdvertisingListListener;
import app.home.entry.EntryPageListener;
import app.home.entry.EntryPresenter;
import app.home.entry.HomeEntryView;
import app.home.banner.AdvertisingItem;
import app.core.home.widget.banner.BannerConfig;
import app.core.home.widget.banner.loader.BannerImageLoader;
import app.core.home.widget.news.listener.CheckMoreListener;

import blockslot.Blockslot;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baseresource.base.helper.BaseHelperFragment;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.home.R;
import com.calvera.home.model.qo.AdvertisingPositionViewQO;
import com.calvera.home.model.qo.AdvertisingViewQO;
import com.calvera.home.ui.HomeActivity;
import com.calvera.home.view.banner.Banner;
import com.calvera.home.view.entrynews.EntryNews;
import com.calvera.home.view.entryview.EntryView;
import com.calvera.home.ui.main.view.TopEntryView;

import router.PageRouter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 主页fragment
 */
public class HomeFragment extends BaseHelperFragment<EntryPresenter>
        implements HomeEntryView, View.OnClickListener {

    public EntryView entryView;
    /**
     * Gives a month-day hour:minute text, used as the list's last-updated label.
     */
    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    public PullToRefreshListView refreshListView;
    public TextView questionMoreView;
    public EntryNews entryNews;
    public LayoutInflater inflater;
    public ListView listView;
    public TopEntryView topEntryView;
    /**
     * Null until the first showContent. After that it is both the list's adapter and the object
     * passed to the hot-question Blockslot calls.
     */
    public UserProfile adapter;
    public Banner banner;

    @Override
    public void setSelectedIndex(int selectedIndex) {
        // Ignores negative or out-of-range indexes; with 5 items, index 5 is skipped and index 4
        // is selected.
        if (selectedIndex >= 0 && adapter.getCount() > selectedIndex) {
            listView.setSelection(selectedIndex);
        }
    }

    @Override
    public void initPresenter() {
        this.presenter = new EntryPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_fragment_yancheng, null);
        this.inflater = inflater;
        // Uses the context field from the base class; the presenter receives the inflated root so
        // the display callbacks below can find views in it.
        presenter.renderEntries(context, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.fitActivity(getActivity());
        // 动态更新
        presenter.updateUser(adapter, context);
    }

    @Override
    public void showAdvertising(List<AdvertisingItem> advertisingItemList) {
        // With no advertisements, the banner is shrunk to zero height rather than removed, so the
        // header layout keeps its place for it.
        if (advertisingItemList == null || advertisingItemList.size() == 0) {
            this.banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
            return;
        }
        // The banner height follows the screen width at a 1.8 ratio; 1080 px wide gives 600 px.
        this.banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (LocationUtils.screenWidth / 1.8)));
        List<String> imgArray = new ArrayList<>();
        List<String> infoArray = new ArrayList<>();
        // Builds two parallel lists, so image i and title i come from the same item.
        for (AdvertisingItem item : advertisingItemList) {
            imgArray.add(item.getImgUrl());
            infoArray.add(item.getTitle());
        }
        this.banner.setImages(imgArray).setBannerTitles(infoArray).setImageLoader(new BannerImageLoader()).setOnItemClickListener(new AdvertisingClickHandler(this.getContext(), advertisingItemList)).setDelayTime(5)
                .setBannerStyle(BannerConfig.indicatorStyle).start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the "more" text view is registered with this listener, in createHeaderView; it
        // switches to the question list through the static HomeActivity instance.
        if (id == R.id.id_tv_home_question_more) {
            HomeActivity.instance.navigateTo("question_list");
        }
    }

    @Override
    public void hideLoading() {
        int loading = 0;
        // loading works as a flag; if either request is still running, the indicators stay open.
        // For example, finished advertising but pending news leaves the list still refreshing.
        if (presenter.advertisingLoading) {
            loading = 1;
        }
        if (presenter.newsLoading) {
            loading = 1;
        }
        if (loading == 0) {
            // Both the pull-down and pull-up states are completed, further loading is turned off,
            // and the label is set to the current time.
            this.refreshListView.onPullDownRefreshComplete();
            this.refreshListView.onPullUpRefreshComplete();
            this.refreshListView.setHasMoreData(false);
            String label = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            refreshListView.setLastUpdatedLabel(label);
        }
    }

    @Override
    public void showEntries(View container, List<View> entryViewList, List<MainEntry> primaryEntryList) {
        this.refreshListView = container.findViewById(R.id.list_home_question);
        this.refreshListView.setPullRefreshEnabled(true);
        this.refreshListView.setPullLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        // 创建HeadView
        View headView = createHeaderView(entryViewList, primaryEntryList);
        // The header is added here, before showContent sets the adapter; ListView before API 19
        // requires headers to be added before setAdapter.
        listView.addHeaderView(headView);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down does not reload anything here; it opens the question list instead.
                HomeActivity.instance.navigateTo("question_list");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets the presenter's selection to -1, a value setSelectedIndex ignores.
                presenter.selectedIndex = -1;
                EntryPresenter entryPresenter = HomeFragment.this.presenter;
                Integer pageNo = 1;
                // 广告
                entryPresenter.advertisingLoading = true;
                AdvertisingListListener advertisingListener = new AdvertisingListListener(entryPresenter);
                AdvertisingViewQO advertisingQO = new AdvertisingViewQO();
                // Asks for the first page of 10 advertisements for the "homepage" position.
                advertisingQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                advertisingQO.setPageNo(pageNo);
                advertisingQO.setPageSize(10);
                AdvertisingPositionViewQO positionQO = new AdvertisingPositionViewQO();
                positionQO.setType("homepage");
                advertisingQO.setAdvertisingPositionQO(positionQO);
                PostEngine.requestObject("/advertising/query", advertisingQO, advertisingListener);
                // 热门问题
                entryPresenter.newsLoading = true;
                NetResponseListener questionListener = new EntryPageListener(entryPresenter);
                try {
                    // The hot-question page is fetched through a call resolved by name. If that
                    // call throws, the listener is given a failure with code "-7" so the loading
                    // flow still gets a result.
                    Blockslot.invokeS("question#getQuestionPageHotData", pageNo, HomeFragment.this.adapter, questionListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    questionListener.onFailed(new JSONResultO("-7", "\u5ba2\u6237\u7aef\u7f16\u8bd1\u671f\u5f02\u5e38"));
                }
                // News is reloaded together with the advertisements and hot questions.
                entryPresenter.loadNews();
            }
        });
        String label = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        refreshListView.setLastUpdatedLabel(label);
    }

    @Override
    public void showContent() {
        // The adapter is created only once, and the refresh indicator is started only on that
        // first call; later calls just bind the same adapter again.
        if (adapter == null) {
            adapter = EntryNavigator.createUserProfile(this.context);
            refreshListView.setRefreshing(false, 0L);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so list rows start at 1; position 3 becomes item
                // index 2 of the adapter.
                if (position > 0) {
                    String item = null;
                    try {
                        item = (String) Blockslot.invokeS("question#getHotQuestionId", HomeFragment.this.adapter, position - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Opens the question detail page, passing the id as a query parameter.
                    PageRouter.build("calvera://biz/question/detail?question_id=" + item).navigate(getContext());
                }
            }
        });
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }


    public View createHeaderView(List<View> entryViewList, List<MainEntry> primaryEntryList) {
        // Inflates with listView as the parent only for layout parameters, without attaching;
        // addHeaderView attaches it later.
        View view = inflater.inflate(R.layout.view_home_head, listView, false);
        this.banner = view.findViewById(R.id.banner);
        this.banner.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_global_light));

        this.entryView = view.findViewById(R.id.home_container_entry_new);
        this.entryView.setData(entryViewList);

        this.entryNews = view.findViewById(R.id.id_entry_news);
        this.entryNews.setCheckMoreListener(new CheckMoreListener() {
            @Override
            public void onCheckMore() {
                // The news block's "check more" action opens the news list page.
                PageRouter.build("calvera://biz/news/list").navigate(getContext());
            }
        });
        this.topEntryView = view.findViewById(R.id.id_entry_simple);
        this.topEntryView.setEntryList(primaryEntryList);
        this.topEntryView.setOnEntryClickListener(new TopEntryView.EntryClickListener() {
            @Override
            public void onEntryClick(MainEntry entry) {
                // A tap on a top entry opens it the same way as a tap on a grid entry, through
                // EntryNavigator.
                EntryNavigator.open(context, entry);
            }
        });

        this.questionMoreView = view.findViewById(R.id.id_tv_home_question_more);
        this.questionMoreView.setOnClickListener(this);
        return view;
    }

    @Override
    public void showNews(List<Map<String, String>> newsList) {
        // Hands the news rows, each a string map, straight to the header's news block created in
        // createHeaderView.
        this.entryNews.setData(newsList);
    }
}
