/*
 * Opens the page a link points to by sending a VIEW intent for the parsed link, which the system
 * routes to an app page or a browser. build and the constructor only store the link; navigate does
 * the work.
 */
package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开链接所指的页面: calvera:// 的应用页面或网页
 */
public class PageRouter {

    public final String url;

    public PageRouter(String url) {
        this.url = url;
    }

    public static PageRouter build(String url) {
        return new PageRouter(url);
    }

    public void navigate(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // An activity can only be started from outside an activity as a new task, so other
        // contexts add FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If nothing can handle the link, startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
    }
}
