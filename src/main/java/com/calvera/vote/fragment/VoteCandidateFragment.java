/*
 * Lists voting candidates by name in a ListView, loading them a page at a time from the server.
 * onCreateView asks for page 1, and each time scrolling stops with the last row on screen while
 * hasMore holds, the next page is asked for. The loading flag lets one request run at a time:
 * loadPage sets it, and only finishLoading, or resetLoadingState for callers holding the fragment,
 * clears it. Answers go to a CandidatePageListener that is given this fragment.
 */
package com.calvera.vote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.vote.candidate.CandidatePageListener;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.vote.model.entity.Candidate;

import java.util.ArrayList;
import java.util.List;

/**
 * 候选人列表: 显示时加载第一页，滚动到底部时加载下一页
 */
public class VoteCandidateFragment extends BaseLogicFragment implements AbsListView.OnScrollListener {

    /**
     * Candidates asked for per request.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * The next request asks for pageNo + 1, so pageNo is meant to hold the last page shown; at 0
     * the first scroll asks for page 1.
     */
    public int pageNo = 0;
    /**
     * While false, scrolling to the bottom asks for nothing.
     */
    public boolean hasMore = true;
    public boolean loading = false;
    public CandidateAdapter adapter;
    public ListView listView;

    /**
     * Static entry point that only clears the loading flag of the given fragment.
     */
    public static void resetLoadingState(VoteCandidateFragment fragment) {
        fragment.finishLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getContext());
        adapter = new CandidateAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        // The first page is asked for each time the view is built, and the adapter is new and
        // empty at this point.
        loadPage(1);
        return listView;
    }

    /** Requests a page of candidates, unless a request is under way. */
    public void loadPage(int page) {
        // A call during a running request is dropped, not queued, so a page asked for then must be
        // asked for again later.
        if (loading) {
            return;
        }
        loading = true;
        BaseQO qo = new BaseQO();
        // Pagination result with page numbers from 1 and PAGE_SIZE rows: page 2 covers candidates
        // 11 to 20 if the server counts that way.
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageNo(page);
        qo.setPageSize(PAGE_SIZE);
        PostEngine.requestObject("/vote/candidate/query", qo, new CandidatePageListener(this));
    }

    /**
     * Must run after every answer or failure; otherwise loading stays true and every later
     * loadPage is ignored.
     */
    public void finishLoading() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only once scrolling has stopped and the last adapter row is visible: with 10 rows,
        // last visible position 9 meets 10 - 1 and the next page is asked for.
        if (scrollState == SCROLL_STATE_IDLE && hasMore && view.getLastVisiblePosition() >= adapter.getCount() - 1) {
            loadPage(pageNo + 1);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * 每行一个候选人的名字
     */
    public class CandidateAdapter extends BaseAdapter {

        /**
         * The adapter's own list; setItems copies what it is given, while addItems appends into
         * it.
         */
        public List<Candidate> items = new ArrayList<>();

        public void setItems(List<Candidate> candidates) {
            // The list is copied, so later changes to the caller's list do not reach the adapter.
            items = new ArrayList<>(candidates);
            notifyDataSetChanged();
        }

        public void addItems(List<Candidate> candidates) {
            items.addAll(candidates);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Candidate getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids; the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The platform's simple_list_item_1 layout has a TextView as its root, which is
                // why the cast below works for new and reused rows.
                convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            ((TextView) convertView).setText(getItem(position).getName());
            return convertView;
        }
    }
}
