/*
 * Holds the data of one load in a single public field of any type.
 */
package app.base.core.data;

/**
 * 一次加载的数据
 */
public class DataResource<T> {

    public T data;
}
