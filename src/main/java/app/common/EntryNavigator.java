/*
 * Opens an entry's page through the router. Keeps one shared UserProfile in a static field, made
 * on first request and reused after that.
 */
package app.common;

import android.content.Context;

import app.base.user.UserProfile;
import router.PageRouter;

import com.calvera.baselibrary.model.entry.MainEntry;

/**
 * 打开入口，提供当前用户
 */
public class EntryNavigator {

    public static UserProfile currentUser;

    /** Opens the page the entry links to. */
    public static void open(Context context, MainEntry entry) {
        PageRouter.build(entry.getUrl()).navigate(context);
    }

    /** The last hot-question list made, or a new one. */
    public static UserProfile getCurrentUser(Context context) {
        // The context is unused when a list already exists; createUserProfile always replaces the
        // shared one.
        return currentUser != null ? currentUser : createUserProfile(context);
    }

    public static UserProfile createUserProfile(Context context) {
        currentUser = new UserProfile();
        return currentUser;
    }
}
