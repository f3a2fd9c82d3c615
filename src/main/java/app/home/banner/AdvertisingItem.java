/*
 * Bean for one banner item, read and written through its getters and setters. It holds an image
 * address, a title, an id, a classify value, an outside address and a DomainLinkVO subject that
 * names an object in the app.
 */
package app.home.banner;

import com.calvera.baselibrary.mobile.model.base.DomainLinkVO;

/**
 * 广告栏的一项
 */
public class AdvertisingItem {

    private String imgUrl;
    private String id;
    /** "inside" or "outside" */
    private String classify;
    private String outUrl;
    /**
     * Type and id of an object in the app, as a DomainLinkVO.
     */
    private DomainLinkVO subject;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
