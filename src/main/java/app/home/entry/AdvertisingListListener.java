/*
 * Handles the response to the advertising list request and writes the result into the
 * EntryPresenter. Both outcomes clear advertisingLoading first. Then, only if a view is still
 * attached, it hides loading and either shows the error or converts each AdvertisingVO into an
 * AdvertisingItem. It stores that list on the presenter and shows it.
 */
package app.home.entry;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.home.model.vo.AdvertisingVO;

import app.home.banner.AdvertisingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告列表
 */
public class AdvertisingListListener extends NetResponseListener {

    public final EntryPresenter presenter;

    public AdvertisingListListener(EntryPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void onFailed(JSONResultO jsonResultO) {
        // The loading flag is cleared and loading hidden on both outcomes.
        presenter.advertisingLoading = false;
        if (presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showError(jsonResultO.getMessage());
    }

    @Override
    public void onSuccess(JSONResultO jsonResultO) {
        presenter.advertisingLoading = false;
        // With no view attached, the response is dropped: advertisingItems keeps its old value.
        // renderEntries later shows only what is stored there.
        if (presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
        List<AdvertisingVO> list=paginationO.getList(AdvertisingVO.class);
        // A new list replaces the old one instead of appending, so each success holds only the
        // latest page.
        presenter.advertisingItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AdvertisingVO vo=list.get(i);
            AdvertisingItem item = new AdvertisingItem();
            // The image URL comes only from the "default" key. Without that key the item's imgUrl
            // stays unset.
            if (vo.getImageMap() != null && vo.getImageMap().containsKey("default")) {
                item.setImgUrl(vo.getImageMap().get("default"));
            }
            item.setId(vo.getId());
            item.setClassify(vo.getClassify());//inside or outside
            item.setOutUrl(vo.getOutUrl());
            item.setSubject(vo.getSubject());
            item.setTitle(vo.getName());
            presenter.advertisingItems.add(item);
        }
        presenter.view.showAdvertising(presenter.advertisingItems);
    }
}
