/*
 * Lays out secondary entries in rows of four equal columns. setData clears the view and adds a new
 * horizontal row at every fourth view, giving each view zero width and weight 1 so the row's
 * weight sum of four splits the width into quarters.
 */
package com.calvera.home.view.entryview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 次级入口: 每行四个，均分宽度
 */
public class EntryView extends LinearLayout {

    public static final int COLUMNS = 4;

    public EntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * An empty list leaves no rows. Eight views give two full rows; six give a row of four and a
     * row of two, where the two keep their quarter width because the weight sum stays four.
     */
    public void setData(List<View> views) {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < views.size(); i++) {
            // Always true for the first view, so row is set before it is used.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View view = views.get(i);
            // A view can have only one parent, so a view still in an earlier row is taken out
            // before being added here.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
