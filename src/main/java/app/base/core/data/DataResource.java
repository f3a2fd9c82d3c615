package app.base.core.data;

/**
 * 一次加载的数据，失败时 message 说明原因
 */
public class DataResource<T> {

    public T data;
    public String message;
}
