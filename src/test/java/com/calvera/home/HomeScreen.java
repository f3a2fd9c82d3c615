/*
 * Starts the test server on the shipped data and launches HomeActivity, opened with the link
 * system property or with no link when that property is empty. It then waits a fixed 1.5 seconds
 * and prints every text in the activity's view tree between marker lines.
 */
package com.calvera.home;

import com.calvera.home.ui.HomeActivity;
import com.calvera.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command, left out of the suite: starts the server stand-in and HomeActivity, opened
 * with -Dlink=... when given, and prints the texts the screen shows once the first load is done.
 * mvn -B test -Dtest=HomeScreen [-Dlink=calvera://home/entry]
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreen {

    @Test
    public void show() throws Exception {
        AppServer server = AppSupport.startServer(AppServer.withShippedData());
        String link = System.getProperty("link", "");
        HomeActivity activity = AppSupport.launch(link.isEmpty() ? null : link);
        // The wait is a fixed deadline and not a signal that loading has finished, so a first load
        // that takes longer than 1.5 s prints a screen that is only partly filled.
        long end = System.currentTimeMillis() + 1500;
        AppSupport.waitUntil(() -> System.currentTimeMillis() > end);
        System.out.println("==== screen" + (link.isEmpty() ? "" : " of " + link));
        System.out.print(AppSupport.texts(activity.getWindow().getDecorView()));
        System.out.println("====");
        server.stop();
    }
}
