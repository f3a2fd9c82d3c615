/*
 * Builds a link as text: a factory puts the base and separator, and with beginWithParam a
 * parameter name and equals sign, into a StringBuilder, then append adds values encoded for a
 * link. Only appended values are encoded; base, separator and name go in as given.
 */
package util;

import android.net.Uri;

/**
 * 拼接链接: 基础地址、分隔符，再加参数值
 */
public class UrlBuilder {

    /**
     * Each append adds to this same builder, and toString returns everything added so far.
     */
    public final StringBuilder builder;

    public UrlBuilder(String text) {
        builder = new StringBuilder(text);
    }

    /** base + separator */
    public static UrlBuilder begin(String base, String separator) {
        return new UrlBuilder(base + separator);
    }

    /** base + separator + name=, for the value appended next */
    public static UrlBuilder beginWithParam(String base, String separator, String name) {
        return new UrlBuilder(base + separator + name + "=");
    }

    /** Appends the value, encoded for a link. */
    public UrlBuilder append(String value) {
        // Uri.encode escapes reserved characters, so a value such as a=1&b becomes a%3D1%26b and
        // cannot break the link's own parameters.
        builder.append(Uri.encode(value));
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
