/*
 * Stacks a text header over a view made by the subclass and watches each touch gesture. A long
 * enough drag down at the top, or up at the end, calls the listener. The header shows loading
 * until the matching complete method restores the last-updated text. Both directions start
 * disabled until their setters turn them on.
 */
package com.calvera.baseresource.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A view that refreshes when pulled down at its top and loads more when pulled up at its end.
 * A label above the view tells when it was last updated.
 */
public abstract class PullToRefreshBase<V extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public V refreshableView;
    public TextView headerView;
    public OnRefreshListener<V> refreshListener;
    public boolean pullRefreshEnabled;
    public boolean pullLoadEnabled;
    /**
     * Only pull-up checks this, so setting it false stops load-more but not refresh.
     */
    public boolean hasMoreData = true;
    public CharSequence lastUpdatedLabel = "";
    public float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = new TextView(context);
        headerView.setGravity(android.view.Gravity.CENTER);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Called from the constructor, so subclass fields are not yet set when it runs.
        refreshableView = createRefreshableView(context);
        // Height 0 with weight 1 lets the view take all the space left under the header.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract V createRefreshableView(Context context);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public V getRefreshableView() {
        return refreshableView;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public void setOnRefreshListener(OnRefreshListener<V> listener) {
        refreshListener = listener;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
        headerView.setText("最后更新: " + label);
    }

    /**
     * Starts a refresh after the delay: a pull-down one, or else a pull-up one.
     */
    public void setRefreshing(final boolean pullDown, long delayMillis) {
        // Runs on the view's thread after the delay; nothing happens if no listener is set by
        // then.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh(pullDown);
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        // Shows the last label again in place of the loading text; to show a new time, call
        // setLastUpdatedLabel first.
        setLastUpdatedLabel(lastUpdatedLabel);
    }

    public void onPullUpRefreshComplete() {
        setLastUpdatedLabel(lastUpdatedLabel);
    }

    public void startRefresh(boolean pullDown) {
        if (refreshListener == null) {
            return;
        }
        headerView.setText("正在加载...");
        if (pullDown) {
            refreshListener.onPullDownToRefresh(this);
        } else {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only the start and end points count: positive is a drag down and negative a drag up,
            // while moves in between are ignored.
            float distance = event.getY() - downY;
            // 60 dp in pixels, e.g. 180 px at density 3; a drag of exactly the threshold does
            // nothing.
            float threshold = 60 * getResources().getDisplayMetrics().density;
            if (distance > threshold && pullRefreshEnabled && isReadyForPullDown()) {
                startRefresh(true);
            } else if (-distance > threshold && pullLoadEnabled && hasMoreData && isReadyForPullUp()) {
                startRefresh(false);
            }
        }
        // The event is always passed on, so the inner view still scrolls and gets taps during a
        // pull.
        return super.dispatchTouchEvent(event);
    }
}
