/*
 * Holds the position type that narrows an advertising query; a plain holder with one field and its
 * accessors.
 */
package com.calvera.home.model.qo;

/**
 * 广告位条件
 */
public class AdvertisingPositionViewQO {

    /** 广告位类型，如 "homepage" */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
