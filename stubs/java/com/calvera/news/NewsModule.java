/*
 * Stand-in for the app's news module, which is not in this repository: the slots the home page
 * calls, fetching the home news from the server through PostEngine.
 */
package com.calvera.news;

import blockslot.BlockslotModule;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.home.mvvm.data.model.entity.News;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsModule implements BlockslotModule {

    public static final int PAGE_SIZE = 5;

    @Override
    public String group() {
        return "news";
    }

    public void refreshHomeNews(NetResponseListener listener) {
        BaseQO qo = new BaseQO();
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageNo(1);
        qo.setPageSize(PAGE_SIZE);
        PostEngine.requestObject("/news/home", qo, listener);
    }

    /** The news of the result as maps with "id" and "title". */
    public List<Map<String, String>> getNewsInfoList(JSONResultO result) {
        List<Map<String, String>> newsList = new ArrayList<>();
        for (News news : result.getObject(PaginationO.class).getList(News.class)) {
            Map<String, String> item = new HashMap<>();
            item.put("id", news.getId());
            item.put("title", news.getTitle());
            newsList.add(item);
        }
        return newsList;
    }
}
