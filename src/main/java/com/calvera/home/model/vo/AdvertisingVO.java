/*
 * A plain holder for one advertisement as the server sends it: id and name, a classify kind, an
 * outside address, a linked subject and a map of image addresses keyed by kind. Each setter stores
 * its argument as given and each getter hands it back, so the map returned is the same one that
 * was set.
 */
package com.calvera.home.model.vo;

import com.calvera.baselibrary.mobile.model.base.DomainLinkVO;

import java.util.Map;

/**
 * 服务器返回的广告
 */
public class AdvertisingVO {

    private String id;
    private String name;
    /** "inside" or "outside" */
    private String classify;
    private String outUrl;
    /**
     * Null until set; the advertisement's link to another object, typed by DomainLinkVO.
     */
    private DomainLinkVO subject;
    /** image addresses by kind, e.g. "default" */
    private Map<String, String> imageMap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getOutUrl() {
        return outUrl;
    }

    public void setOutUrl(String outUrl) {
        this.outUrl = outUrl;
    }

    public DomainLinkVO getSubject() {
        return subject;
    }

    public void setSubject(DomainLinkVO subject) {
        this.subject = subject;
    }

    public Map<String, String> getImageMap() {
        return imageMap;
    }

    public void setImageMap(Map<String, String> imageMap) {
        this.imageMap = imageMap;
    }
}
