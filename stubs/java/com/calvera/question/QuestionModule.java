/*
 * Stand-in for the app's question module, which is not in this repository: the slots the home
 * page calls, fetching hot questions from the server through PostEngine.
 */
package com.calvera.question;

import app.base.user.UserProfile;
import blockslot.BlockslotModule;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionModule implements BlockslotModule {

    public static final int PAGE_SIZE = 10;

    @Override
    public String group() {
        return "question";
    }

    /** Fills the adapter with a page of hot questions, then hands the result to the listener. */
    public void getQuestionPageHotData(Integer pageNo, final UserProfile adapter, final NetResponseListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("pageSize", PAGE_SIZE);
        body.put("account", adapter.account);
        PostEngine.requestObject("/question/hot", body, new NetResponseListener() {
            @Override
            public void onFailed(JSONResultO jsonResultO) {
                listener.onFailed(jsonResultO);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(JSONResultO jsonResultO) {
                List<?> questions = jsonResultO.getObject(PaginationO.class).getList(Map.class);
                adapter.setQuestions((List<Map<String, String>>) questions);
                listener.onSuccess(jsonResultO);
            }
        });
    }

    public String getHotQuestionId(UserProfile adapter, int index) {
        return adapter.getItem(index).get("id");
    }

    public void updateQuestionAdapterUser(String account, UserProfile adapter) {
        adapter.account = account;
    }
}
