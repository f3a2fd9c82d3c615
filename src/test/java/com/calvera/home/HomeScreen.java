package com.calvera.home;

import android.content.Intent;
import android.net.Uri;

import com.calvera.home.ui.HomeActivity;
import com.calvera.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command, left out of the suite: starts the server stand-in and HomeActivity, opened
 * with -Dlink=... when given, and prints the texts the screen shows once the first load is done.
 * mvn -B test -Dtest=HomeScreen [-Dlink=calvera://home/entry]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeScreen {

    @Test
    public void show() throws Exception {
        AppServer server = AppSupport.startServer(AppServer.withShippedData());
        String link = System.getProperty("link", "");
        Intent intent = new Intent(Intent.ACTION_VIEW, link.isEmpty() ? null : Uri.parse(link));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 1500;
        AppSupport.waitUntil(() -> System.currentTimeMillis() > end);
        System.out.println("==== screen" + (link.isEmpty() ? "" : " of " + link));
        System.out.print(AppSupport.texts(activity.getWindow().getDecorView()));
        System.out.println("====");
        server.stop();
    }
}
