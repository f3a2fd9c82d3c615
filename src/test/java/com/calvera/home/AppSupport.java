/*
 * Helpers shared by the tests: start the test server and point the app at it, open HomeActivity
 * with or without a link, read the link of the page the app opened last, pump the main thread
 * until a condition holds, and collect the visible texts under a view.
 */
package com.calvera.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.home.ui.HomeActivity;
import com.calvera.server.AppServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Starts the server stand-in for a run and waits for the app's answers on the main thread. */
public class AppSupport {

    public static AppServer startServer(AppServer server) throws IOException {
        // The address that start returns is placed in the system property PostEngine reads, so
        // this must run before the activity is launched.
        System.setProperty(PostEngine.SERVER_PROPERTY, server.start());
        return server;
    }

    /** HomeActivity opened with the link, or as the launcher without one. */
    public static HomeActivity launch(String link) {
        // A null link leaves the intent without data, which HomeActivity treats as a plain launch
        // showing the home page.
        Intent intent = new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link));
        // setup runs the activity through create, start, resume and show, so its first fragment
        // exists on return.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** The link of the next page the app started. */
    public static String nextLink(Activity activity) {
        // Robolectric hands each started intent out once, so each call takes the next one; with
        // nothing started the shadow returns null and this call fails.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /** Runs the main thread until the condition holds; fails after 10 seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling the main looper runs the callbacks background answers have posted, which is
            // how app state changes while the test waits.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that holds right at the
            // deadline still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The short pause gives the server and request threads time to work between checks.
            Thread.sleep(10);
        }
    }

    /** The texts of the TextViews below the view that are shown on the screen, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not shown, or has no part on the screen, adds nothing, and neither do its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return "";
        }
        // TextViews with empty text are skipped, so only lines with text appear.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // Children are walked depth first in child order: a group with TextViews a and b gives a,
        // newline, b, newline.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
