/*
 * Base of query beans: a result type, a page number and a page size. Each is boxed so it can stay
 * null when not set.
 */
package com.calvera.baselibrary.model.common;

/**
 * 查询条件的基类
 */
public class BaseQO {

    /** 按页返回结果 */
    public static final String RESULT_TYPE_PAGINATION = "pagination";

    /**
     * RESULT_TYPE_PAGINATION is the one value defined here.
     */
    private String resultType;
    private Integer pageNo;
    private Integer pageSize;

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
