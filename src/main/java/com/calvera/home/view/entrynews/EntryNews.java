/*
 * Home page news list as a vertical LinearLayout: setData rebuilds one text row per news title,
 * then adds a last row that asks the listener for more news. With no news the whole view is
 * hidden.
 */
package com.calvera.home.view.entrynews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.home.widget.news.listener.CheckMoreListener;

import java.util.List;
import java.util.Map;

/**
 * 首页新闻: 每条一行标题，最后一行查看更多
 */
public class EntryNews extends LinearLayout {

    /**
     * Checked at tap time, so it may be set before or after setData.
     */
    public CheckMoreListener checkMoreListener;

    public EntryNews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCheckMoreListener(CheckMoreListener listener) {
        this.checkMoreListener = listener;
    }

    /** Shows the news titles; null or an empty list hides the news. */
    public void setData(List<Map<String, String>> newsList) {
        // Old rows go first, so repeated calls replace rows instead of adding to them.
        removeAllViews();
        if (newsList == null || newsList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (Map<String, String> news : newsList) {
            // Each map's title value becomes the row text; a map without a title gives an empty
            // row.
            addView(createRow(news.get("title")));
        }
        TextView more = createRow("更多新闻 >");
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkMoreListener != null) {
                    checkMoreListener.onCheckMore();
                }
            }
        });
        addView(more);
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        // 8 dp turned into pixels: at density 2 this is 16 px vertically and twice that, 32 px, at
        // the sides.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        row.setPadding(padding * 2, padding, padding * 2, padding);
        row.setText(text);
        return row;
    }
}
