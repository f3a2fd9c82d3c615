/*
 * Turns any object into a JSON string through fastjson.
 */
package app.core.base.util.json;

import com.alibaba.fastjson.JSON;

/**
 * JSON 转换
 */
public class JsonHelper {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
