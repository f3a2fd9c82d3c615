/*
 * Called, with no arguments, when the user asks to see more.
 */
package app.core.home.widget.news.listener;

/**
 * 查看更多
 */
public interface CheckMoreListener {
    void onCheckMore();
}
