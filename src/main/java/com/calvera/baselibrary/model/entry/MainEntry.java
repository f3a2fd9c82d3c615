/*
 * Bean for one app entry, filled from the entries JSON. It holds a key for lookup, a display name,
 * icon addresses by state, a position and the url the router opens.
 */
package com.calvera.baselibrary.model.entry;

import java.util.Map;

/**
 * 应用的入口: 显示在 position 所指的位置，点击后打开 url
 */
public class MainEntry {

    private String key;
    private String name;
    /** "unselected" and "selected" icon addresses */
    private Map<String, String> iconMap;
    /**
     * Holds one of the EntryConstants.EntryPosition values, which getEntries filters on; 0 keeps
     * the entry off screen.
     */
    private int position;
    private String url;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, String> getIconMap() {
        return iconMap;
    }

    public void setIconMap(Map<String, String> iconMap) {
        this.iconMap = iconMap;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
