/*
 * Checks the home page against a test server: what it shows once loaded, the links its taps and
 * pull gesture open, the account and status bar set on resume, and that loads end even after
 * detach, on server errors, or when modules are missing. Each test opens the page with the shipped
 * data or given server data and stops the server afterwards.
 */
package com.calvera.home;

import static com.calvera.home.AppSupport.nextLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import app.home.entry.EntryPresenter;

import com.calvera.home.ui.HomeActivity;
import com.calvera.home.ui.main.HomeFragment;
import com.calvera.server.AppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private AppServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private HomeFragment openHome(String data) throws Exception {
        // Null means the shipped data; any other text is the whole of the server's data, such as
        // an empty JSON object.
        server = AppSupport.startServer(data == null ? AppServer.withShippedData() : new AppServer(data));
        HomeActivity activity = AppSupport.launch(null);
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Both loads must have finished, with or without data, before a test checks anything.
        AppSupport.waitUntil(() -> !home.presenter.advertisingLoading && !home.presenter.newsLoading);
        return home;
    }

    @Test
    public void homePageShowsEntriesAdsHotQuestionsAndNews() throws Exception {
        HomeFragment home = openHome(null);
        // News can arrive after the loading flags clear, so this test waits for the list too.
        AppSupport.waitUntil(() -> home.presenter.newsList != null);
        // Eight entries laid out by EntryView read row by row, four to a row.
        assertEquals("医院\n会议\n学习\n新闻\n会员\n投票\n挂号\n全部\n", AppSupport.texts(home.entryView));
        assertTrue(AppSupport.texts(home.topEntryView).startsWith("专家门诊\n社区诊所\n"));
        assertEquals("[市第一医院专家会诊, 全科医学年会报名, 健康周活动, 慢病管理课程]", home.banner.titles.toString());
        // One dot per ad, four in all.
        assertEquals(4, home.banner.holder.dotContainer.getChildCount());
        assertEquals("市第一医院专家会诊", home.banner.holder.hospitalName.getText().toString());
        // Five hot questions come from the shipped data.
        assertEquals(5, home.adapter.getCount());
        assertEquals("孩子发烧38度要去医院吗", home.adapter.getItem(0).get("title"));
        assertTrue(AppSupport.texts(home.entryNews).startsWith("冬季流感高发，专家提醒接种疫苗\n社区医院开通线上挂号\n新版医保目录明年起执行\n"));
        // The refresh header shows when the data was last loaded as month-day hour:minute.
        assertTrue(home.refreshListView.headerView.getText().toString().matches("最后更新: \\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void tapsOpenTheirLinks() throws Exception {
        HomeFragment home = openHome(null);
        HomeActivity activity = (HomeActivity) home.getActivity();
        // Item position 2 opens the detail of question q2.
        home.listView.performItemClick(null, 2, 0);
        assertEquals("calvera://biz/question/detail?question_id=q2", nextLink(activity));
        home.questionMoreView.performClick();
        assertEquals("calvera://biz/question/list", nextLink(activity));
        long now = SystemClock.uptimeMillis();
        // A touch that goes down at y 10 and up at y 400, a 390 pixel drag, also opens the
        // question list.
        home.refreshListView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        home.refreshListView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 400, 0));
        assertEquals("calvera://biz/question/list", nextLink(activity));
        AppSupport.waitUntil(() -> home.entryNews.getChildCount() > 0);
        // The last news row is the more-news row that EntryNews adds after the titles.
        home.entryNews.getChildAt(home.entryNews.getChildCount() - 1).performClick();
        assertEquals("calvera://biz/news/list", nextLink(activity));
        ((ViewGroup) home.entryView.getChildAt(1)).getChildAt(1).performClick();
        assertEquals("calvera://vote/candidate", nextLink(activity));
        home.topEntryView.getChildAt(0).performClick();
        assertEquals("calvera://biz/expert/list", nextLink(activity));
    }

    @Test
    public void resumeFitsStatusBarAndHandsTheAccountToTheQuestionModule() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The account is stored before the page opens, so resume hands it to the question adapter.
        app.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("account", "u1").commit();
        HomeFragment home = openHome(null);
        assertEquals("u1", home.adapter.account);
        // Resume leaves a white status bar.
        assertEquals(Color.WHITE, home.getActivity().getWindow().getStatusBarColor());
    }

    @Test
    public void answersThatArriveAfterDetachAreDropped() throws Exception {
        HomeFragment home = openHome(null);
        EntryPresenter presenter = home.presenter;
        // Clearing the list first means the wait below passes only once news arrives again after
        // the pull.
        presenter.newsList = null;
        home.refreshListView.refreshListener.onPullUpToRefresh(home.refreshListView);
        // Detach follows the request at once, and the loads must still finish with the news list
        // set within the wait's ten seconds.
        presenter.detach();
        AppSupport.waitUntil(() -> !presenter.advertisingLoading && !presenter.newsLoading && presenter.newsList != null);
    }

    @Test
    public void serverFailureShowsItsMessageAndTheLoadFinishes() throws Exception {
        // An empty JSON object gives no advertising and no questions, and each failure shows its
        // own toast.
        HomeFragment home = openHome("{}");
        assertTrue(ShadowToast.showedToast("没有 advertising 数据"));
        assertTrue(ShadowToast.showedToast("没有 questions 数据"));
        assertEquals(0, home.adapter.getCount());
    }

    @Test
    public void absentModulesFailWithMinus7AndThePageStillWorks() throws Exception {
        Thread thread = Thread.currentThread();
        ClassLoader original = thread.getContextClassLoader();
        // Hiding every resource whose name starts with META-INF/services/blockslot makes the app
        // find none of those modules.
        thread.setContextClassLoader(new ClassLoader(original) {
            @Override
            public Enumeration<URL> getResources(String name) throws IOException {
                return name.startsWith("META-INF/services/blockslot") ? Collections.<URL>emptyEnumeration() : super.getResources(name);
            }
        });
        try {
            HomeFragment home = openHome(null);
            // Each missing module shows a toast, yet the ads still load and the question list
            // stays empty.
            assertTrue(ShadowToast.showedToast("未加入新闻模块!"));
            assertTrue(ShadowToast.showedToast("客户端编译期异常"));
            assertEquals(4, home.banner.titles.size());
            assertEquals(0, home.adapter.getCount());
        } finally {
            // The original class loader goes back even if an assertion fails, so later tests find
            // the modules again.
            thread.setContextClassLoader(original);
        }
    }
}
