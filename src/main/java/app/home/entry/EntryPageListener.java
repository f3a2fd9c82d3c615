/*
 * Handles the response for one page of entry data. Both outcomes clear presenter.newsLoading. With
 * a view attached, it hides loading and either shows the error or updates selectedIndex from the
 * first page. The page's items are not handed to the view here.
 */
package app.home.entry;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;

/**
 * 获取一页新闻数据的网络数据监听器
 */
public class EntryPageListener extends NetResponseListener {

    public final EntryPresenter presenter;

    public EntryPageListener(EntryPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void onFailed(JSONResultO jsonResultO) {
        presenter.newsLoading = false;
        if (presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showError(jsonResultO.getMessage());
    }

    @Override
    public void onSuccess(JSONResultO jsonResultO) {
        presenter.newsLoading = false;
        // A detached view also leaves selectedIndex unchanged, even on a first page.
        if (presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
        // selectedIndex is set only for the first page: 0 if the page has items, -1 otherwise.
        // Later pages leave it unchanged.
        if(paginationO.getPageNo()<=1){
            if(paginationO.getList().size()>0){
                presenter.selectedIndex = 0;
            }else{
                presenter.selectedIndex = -1;
            }
        }
    }
}
