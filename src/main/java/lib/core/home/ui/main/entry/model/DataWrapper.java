/*
 * Wraps one piece of item data of any type for list holders, which read it back through getData
 * and cast it as they need.
 */
package lib.core.home.ui.main.entry.model;

/**
 * 列表项的数据
 */
public class DataWrapper {

    public final Object data;

    public DataWrapper(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
