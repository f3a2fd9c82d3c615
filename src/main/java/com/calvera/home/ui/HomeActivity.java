/*
 * Starts the app and picks its first page from the launch link: the home page by default, or the
 * entry page or the candidate list when the link names them. Before any page is built, onCreate
 * records the screen size, loads the main entries from a raw resource and creates the view model
 * over that entry manager. navigateTo later opens an entry by key through the same manager.
 */
package com.calvera.home.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.entry.MainEntryManager;
import app.base.util.LocationUtils;
import app.common.EntryNavigator;
import app.home.viewmodel.HomeDataViewModel;

import com.calvera.home.R;
import com.calvera.home.ui.main.HomeEntryTabFragment;
import com.calvera.home.ui.main.HomeFragment;
import com.calvera.vote.fragment.VoteCandidateFragment;

import java.io.IOException;

/**
 * 应用的启动页: 显示首页，或链接 calvera://home/entry 的入口页、calvera://vote/candidate 的候选人列表
 */
public class HomeActivity extends FragmentActivity {

    /**
     * Set in onCreate to the latest created activity, so it points at whichever instance ran
     * onCreate last.
     */
    public static HomeActivity instance;

    public HomeDataViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Width in pixels and density go into LocationUtils statics before any fragment is added,
        // so layout code read later finds them filled.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        LocationUtils.screenWidth = metrics.widthPixels;
        LocationUtils.density = metrics.density;
        // The entries must be loaded before the view model factory below runs, because the model
        // is built over MainEntryManager's shared instance.
        try {
            MainEntryManager.getInstance().load(getResources().openRawResource(R.raw.main_entries));
        } catch (IOException e) {
            // A missing or unreadable entry resource stops the activity at once instead of showing
            // pages with no entries.
            throw new IllegalStateException("cannot read the entries", e);
        }
        // The factory is needed because HomeDataViewModel takes the entry manager in its
        // constructor; ViewModelProvider returns the existing model on recreation, so the factory
        // runs once per activity scope.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return modelClass.cast(new HomeDataViewModel(MainEntryManager.getInstance()));
            }
        }).get(HomeDataViewModel.class);
        // On recreation the fragment manager restores the earlier page itself; replacing it again
        // here would rebuild the page and lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, pageOf(getIntent().getData())).commit();
        }
    }

    private static Fragment pageOf(Uri link) {
        // Host and path are joined with nothing between them: host home with path /entry gives
        // home/entry. No link gives an empty key, and a missing host or path becomes the text null
        // in the key, so both fall to the home page.
        String page = link == null ? "" : link.getHost() + link.getPath();
        switch (page) {
            case "home/entry":
                return new HomeEntryTabFragment();
            case "vote/candidate":
                return new VoteCandidateFragment();
            default:
                return new HomeFragment();
        }
    }

    /** Opens the main entry with this key, as a tap on it does. */
    public void navigateTo(String key) {
        // The key is looked up in the same manager that onCreate loaded.
        EntryNavigator.open(this, MainEntryManager.getInstance().getEntry(key));
    }
}
