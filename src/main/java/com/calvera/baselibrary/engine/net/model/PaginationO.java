/*
 * One page of results as read from a reply: page number, size, a last-page flag and untyped items,
 * which getList(Class) turns into typed objects.
 */
package com.calvera.baselibrary.engine.net.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 分页结果
 */
public class PaginationO {

    private int pageNo;
    private int pageSize;
    private boolean lastPage;
    private List<Object> list;

    public <T> List<T> getList(Class<T> clazz) {
        // Round-trips the items through JSON to get typed objects; a missing list gives null, not
        // an empty list.
        return list == null ? null : JSON.parseArray(JSON.toJSONString(list), clazz);
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }
}
