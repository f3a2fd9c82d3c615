/*
 * Makes the window's status bar white and adds the light-status-bar flag, which turns its icons
 * dark, while keeping any flags already set.
 */
package app.core.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * 状态栏
 */
public class StatusBarHelper {

    /** A white status bar with dark icons, to match the page under it. */
    public static void fitActivity(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
