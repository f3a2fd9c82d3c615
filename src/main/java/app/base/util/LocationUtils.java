/*
 * Holds screen metrics in static fields and reads the selected and the located city. Each city is
 * stored as a JSON string under its own key in the private "location" preferences.
 */
package app.base.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calvera.baselibrary.model.base.entity.City;

/**
 * 屏幕尺寸与城市
 */
public class LocationUtils {

    public static final String PREFERENCES = "location";

    /** 屏幕宽度(px)，由启动页设置 */
    public static int screenWidth;
    /** 屏幕密度 */
    public static float density = 1f;

    /** 用户选择的城市，没有时为 null */
    public static City getSelectedCity(Context context) {
        return readCity(context, "selected_city");
    }

    /** 定位到的城市，没有时为 null */
    public static City getLocationCity(Context context) {
        return readCity(context, "location_city");
    }

    private static City readCity(Context context, String key) {
        String json = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null);
        // A missing key gives null without parsing; a stored string is parsed back into a City.
        return json == null ? null : JSON.parseObject(json, City.class);
    }
}
