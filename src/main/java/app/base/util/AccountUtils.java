/*
 * Reads the logged-in account from the private "account" preferences, written elsewhere; it is
 * null when none is stored.
 */
package app.base.util;

import android.content.Context;

/**
 * 登录的账号，由登录模块存入
 */
public class AccountUtils {

    public static final String PREFERENCES = "account";

    /** 当前账号，未登录时为 null */
    public static String getAccount(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("account", null);
    }
}
