/*
 * Holds the id of the advertisement whose read is to be recorded; a plain holder with one getter
 * and setter.
 */
package com.calvera.home.model.command;

/**
 * 记录一次广告阅读
 */
public class CreateAdvertisingReadRecordCommand {

    private String advertisingId;

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }
}
