/*
 * Handles a tap on one advertising banner item: it checks the position, posts a read record for
 * the ad's id, then picks a route from the item's classify value. For "inside" ads it builds an
 * in-app route URL from the subject's domain type and id. For "outside" ads it navigates to the
 * item's outUrl. Any other classify value, or an unmatched domain type, records the read and goes
 * nowhere.
 */
package app.home.advertising;

import android.content.Context;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.mobile.model.base.DomainLinkVO;
import com.calvera.home.model.command.CreateAdvertisingReadRecordCommand;

import util.UrlBuilder;
import app.home.request.AdvertisingReadListener;
import app.home.banner.AdvertisingItem;
import app.home.widget.ItemClickCallback;
import router.PageRouter;

import java.util.List;

/**
 * 广告栏点击事件处理
 */
public class AdvertisingClickHandler implements ItemClickCallback {

    public Context context;
    
    public List<AdvertisingItem> items;

    public AdvertisingClickHandler(Context context, List<AdvertisingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        // A position past the end or a null item returns before the read record is posted.
        if (items.size() <= position || items.get(position)==null) {
            return;
        }
        String id = items.get(position).getId();
        CreateAdvertisingReadRecordCommand command = new CreateAdvertisingReadRecordCommand();
        command.setAdvertisingId(id);
        // The read record is posted before the classify checks, so it is sent even when no
        // navigation follows.
        PostEngine.requestObject("/advertising/read", command, new AdvertisingReadListener());
        if (items.get(position).getClassify()==null) {
            return;
        }
        switch (items.get(position).getClassify()) {
            case "inside":
                // 内部:subject!=null
                DomainLinkVO subject = items.get(position).getSubject();
                if (subject==null || subject.getDomainType()==null) {
                    return;
                }
                // An empty url means "no route". The default case leaves it empty, so the check
                // below returns without navigating.
                String url = "";
                switch (subject.getDomainType()) {
                    case "hospital":
                        url = "calvera://biz/user/hospital/detail?hospital_id=" + subject.getDomainId();
                        break;
                    case "conference":
                        url = "calvera://biz/conference/detail?conference_id=" + subject.getDomainId();
                        break;
                    case "learning":
                        url = "calvera://biz/learning/detail?learning_id=" + subject.getDomainId();
                        break;
                    case "importantPersonBuy":
                        // The two VIP routes are built through UrlBuilder with the domain id
                        // appended. The other routes concatenate the query parameter directly.
                        url = UrlBuilder.beginWithParam("calvera://biz/vip/vip/intro", "?", "vip_recommendUrl").append(subject.getDomainId()).toString();
                        break;
                    case "importantPersonRecommend":
                        url = UrlBuilder.begin("calvera://biz/vip/vip/recommendPrizeFragment", "?").append(subject.getDomainId()).toString();
                        break;
                    default:break;
                }
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                PageRouter.build(url).navigate(context);
                break;

            case "outside":
                // The outUrl is passed to the router as is, with no empty check here.
                PageRouter.build(items.get(position).getOutUrl()).navigate(context);
                break;
            default:
                break;
        }
    }
}
