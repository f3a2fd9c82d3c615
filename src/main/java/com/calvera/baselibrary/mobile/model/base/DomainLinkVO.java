/*
 * Bean that links to one object in the app by its domain type and id, both plain strings.
 */
package com.calvera.baselibrary.mobile.model.base;

/**
 * 指向应用内一个对象的链接，如医院、会议
 */
public class DomainLinkVO {

    private String domainType;
    private String domainId;

    public String getDomainType() {
        return domainType;
    }

    public void setDomainType(String domainType) {
        this.domainType = domainType;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }
}
