/*
 * Keeps the app's entries in one shared list. load replaces the list wholesale from a JSON stream,
 * and lookups scan it by display position or by key.
 */
package app.base.entry;

import com.alibaba.fastjson.JSON;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.entry.MainEntry;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用的所有入口，从入口数据文件读取
 */
public class MainEntryManager {

    private static final MainEntryManager INSTANCE = new MainEntryManager();

    public List<MainEntry> entries = new ArrayList<>();

    public static MainEntryManager getInstance() {
        return INSTANCE;
    }

    /** Reads the entries, a JSON array of MainEntry. */
    public void load(InputStream in) throws IOException {
        // PostEngine.read closes the stream; the parsed list replaces the old one rather than
        // adding to it.
        entries = JSON.parseArray(PostEngine.read(in), MainEntry.class);
    }

    public List<MainEntry> getEntries(int position) {
        // Returns a new list, kept in file order, which is empty when no entry has this position.
        List<MainEntry> result = new ArrayList<>();
        for (MainEntry entry : entries) {
            if (entry.getPosition() == position) {
                result.add(entry);
            }
        }
        return result;
    }

    /** The entry with this key, or null. */
    public MainEntry getEntry(String key) {
        for (MainEntry entry : entries) {
            if (entry.getKey().equals(key)) {
                return entry;
            }
        }
        return null;
    }
}
