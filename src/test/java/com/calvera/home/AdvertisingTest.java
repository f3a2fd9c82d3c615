/*
 * Checks how advertisements act on the home page against a test server with shipped data: a tap on
 * the banner records a read on the server and opens the ad's link, kinds with nothing to open
 * still record the read, and the carousel wraps round through its copy pages. Each test starts
 * from a freshly opened home page whose ads have arrived and stops the server afterwards.
 */
package com.calvera.home;

import static com.calvera.home.AppSupport.nextLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.home.advertising.AdvertisingClickHandler;
import app.home.banner.AdvertisingItem;

import com.calvera.baselibrary.mobile.model.base.DomainLinkVO;
import com.calvera.home.ui.HomeActivity;
import com.calvera.home.ui.main.HomeFragment;
import com.calvera.home.ui.main.recycler.holder.PictureCarouselViewHolder;
import com.calvera.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingTest {

    private AppServer server;
    private HomeActivity activity;
    private HomeFragment home;

    @Before
    public void openHome() throws Exception {
        // The server is started before the launch so the app's first requests already go to it.
        server = AppSupport.startServer(AppServer.withShippedData());
        activity = AppSupport.launch(null);
        home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Ad clicks and the carousel need the ads, so the tests wait until the presenter holds
        // them.
        AppSupport.waitUntil(() -> home.presenter.advertisingItems != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void bannerTapsRecordTheReadAndOpenTheAdsLink() throws Exception {
        PictureCarouselViewHolder carousel = home.banner.holder;
        // Page 1 is the first real page, so this tap must record ad1's read and open its in-app
        // detail link.
        carousel.pageViews.get(1).performClick();
        // Reads arrive on the server thread, so the test waits instead of checking at once.
        AppSupport.waitUntil(() -> server.reads.size() == 1);
        assertEquals("calvera://biz/user/hospital/detail?hospital_id=h1", nextLink(activity));
        // Moving without animation makes current position 3, the third ad, before its page is
        // tapped.
        carousel.setCurrentPage(3, false);
        carousel.pageViews.get(3).performClick();
        AppSupport.waitUntil(() -> server.reads.size() == 2);
        // An ad kind with an outside address opens that address as a web page.
        assertEquals("https://example.org/health-week", nextLink(activity));
        // Reads are recorded in tap order, once each.
        assertEquals(Arrays.asList("ad1", "ad3"), server.reads);
    }

    @Test
    public void otherKindsRecordTheReadAndOpenNothing() throws Exception {
        // Items built by hand reach every branch: an inside item of the importantPersonBuy kind
        // and an item of an unknown kind.
        AdvertisingItem vip = new AdvertisingItem();
        vip.setId("ad9");
        vip.setClassify("inside");
        vip.setSubject(new DomainLinkVO());
        vip.getSubject().setDomainType("importantPersonBuy");
        vip.getSubject().setDomainId("https://example.org/vip?a=1");
        AdvertisingItem other = new AdvertisingItem();
        other.setId("ad8");
        other.setClassify("video");
        AdvertisingClickHandler handler = new AdvertisingClickHandler(activity, Arrays.asList(vip, other));
        handler.onItemClick(0);
        // The VIP item opens the VIP intro page with its domain id encoded as one parameter value,
        // colons, slashes, question mark and equals sign all escaped.
        assertEquals("calvera://biz/vip/vip/intro?vip_recommendUrl=https%3A%2F%2Fexample.org%2Fvip%3Fa%3D1", nextLink(activity));
        AppSupport.waitUntil(() -> server.reads.size() == 1);
        handler.onItemClick(1);
        // Index 2 is past the two items, and the later checks expect it to record no read.
        handler.onItemClick(2);
        AppSupport.waitUntil(() -> server.reads.size() == 2);
        // Only the two real items were read, in tap order.
        assertEquals(Arrays.asList("ad9", "ad8"), server.reads);
        // nextLink already took the VIP page's intent, so this proves the unknown kind and the
        // out-of-range tap started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void carouselCopyPagesJumpBackAndPagesMoveOnEveryDelay() {
        PictureCarouselViewHolder carousel = home.banner.holder;
        // Four ads give six pages: one copy page before the first and one after the last.
        assertEquals(6, carousel.adapter.getCount());
        carousel.setCurrentPage(5, false);
        // Landing on the trailing copy, page 5, jumps to the first real page, 1.
        assertEquals(1, carousel.viewPager.getCurrentItem());
        carousel.setCurrentPage(0, false);
        // Landing on the leading copy, page 0, jumps to the last real page, 4, whose title, the
        // fourth ad's, is then shown.
        assertEquals(4, carousel.viewPager.getCurrentItem());
        assertEquals("慢病管理课程", carousel.hospitalName.getText().toString());
        // Five seconds of main-thread time lets the automatic move run: from page 4 it passes to
        // the trailing copy and ends on page 1 with the first dot selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, carousel.viewPager.getCurrentItem());
        assertEquals(true, carousel.dots.get(0).isSelected());
    }
}
