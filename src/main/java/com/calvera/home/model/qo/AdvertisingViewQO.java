/*
 * Advertising query conditions: the paging and other fields inherited from BaseQO, plus a position
 * condition kept in a nested AdvertisingPositionViewQO.
 */
package com.calvera.home.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 广告查询条件
 */
public class AdvertisingViewQO extends BaseQO {

    /**
     * Stays null until a caller sets it, since nothing here creates it.
     */
    private AdvertisingPositionViewQO advertisingPositionQO;

    public AdvertisingPositionViewQO getAdvertisingPositionQO() {
        return advertisingPositionQO;
    }

    public void setAdvertisingPositionQO(AdvertisingPositionViewQO advertisingPositionQO) {
        this.advertisingPositionQO = advertisingPositionQO;
    }
}
