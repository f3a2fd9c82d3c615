/*
 * Tests the paging of VoteCandidateFragment against the test server. A scroll is simulated by
 * selecting the last row and then reporting an idle scroll state. Each load is awaited through the
 * fragment's loading flag. The checks cover replacing on page 1, appending on later pages,
 * stopping when hasMore is false, and retrying after a failed load.
 */
package com.calvera.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;

import com.calvera.server.AppServer;
import com.calvera.vote.fragment.VoteCandidateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoteCandidateTest {

    private static VoteCandidateFragment open() {
        // This assumes the link opens an activity whose first fragment is the vote fragment. The
        // cast fails if any other fragment comes first.
        return (VoteCandidateFragment) AppSupport.launch("calvera://vote/candidate").getSupportFragmentManager().getFragments().get(0);
    }

    private static void scrollToEnd(VoteCandidateFragment vote) {
        vote.listView.setSelection(vote.adapter.getCount() - 1);
        // The scroll listener is called directly, so the fragment's end-of-list check runs without
        // any real scrolling.
        vote.onScrollStateChanged(vote.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void firstPageReplacesNextPagesAppendAndTheLastStopsLoading() throws Exception {
        AppServer server = AppSupport.startServer(AppServer.withShippedData());
        VoteCandidateFragment vote = open();
        AppSupport.waitUntil(() -> !vote.loading);
        // The 25 shipped candidates arrive 10 at a time: 10 after the first load, 20 after one
        // scroll, and 25 after the second.
        assertEquals(10, vote.adapter.getCount());
        assertEquals("张伟", vote.adapter.getItem(0).getName());
        scrollToEnd(vote);
        AppSupport.waitUntil(() -> !vote.loading);
        scrollToEnd(vote);
        AppSupport.waitUntil(() -> !vote.loading);
        assertEquals(25, vote.adapter.getCount());
        assertEquals("韩冰", vote.adapter.getItem(24).getName());
        assertFalse(vote.hasMore);
        // hasMore is now false, so reaching the end again must not start a load. loading is
        // checked straight away instead of being awaited.
        scrollToEnd(vote);
        assertFalse(vote.loading);
        // Reloading page 1 replaces the list instead of appending to it, which brings the count
        // back to 10.
        vote.loadPage(1);
        AppSupport.waitUntil(() -> !vote.loading);
        assertEquals(10, vote.adapter.getCount());
        server.stop();
    }

    @Test
    public void aFailedLoadShowsTheMessageAndALaterLoadStarts() throws Exception {
        // With "{}" as data there is no candidates list, so the server answers code "1" and the
        // fragment shows that message as a toast.
        AppServer empty = AppSupport.startServer(new AppServer("{}"));
        VoteCandidateFragment vote = open();
        AppSupport.waitUntil(() -> !vote.loading);
        assertTrue(ShadowToast.showedToast("没有 candidates 数据"));
        empty.stop();
        AppServer server = AppSupport.startServer(AppServer.withShippedData());
        scrollToEnd(vote);
        // A load must start immediately after the earlier failure, which shows that the failure
        // cleared the loading flag.
        assertTrue(vote.loading);
        AppSupport.waitUntil(() -> !vote.loading);
        assertEquals(10, vote.adapter.getCount());
        server.stop();
    }
}
