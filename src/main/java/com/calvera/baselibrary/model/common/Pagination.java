/*
 * A typed page: number, size, last-page flag and items.
 */
package com.calvera.baselibrary.model.common;

import java.util.List;

/**
 * 一页数据
 */
public class Pagination<T> {

    public int pageNo;
    public int pageSize;
    public boolean lastPage;
    public List<T> list;
}
