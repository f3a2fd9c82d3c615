/*
 * Called with the position of the tapped item.
 */
package app.home.widget;

/**
 * 点击第 position 项
 */
public interface ItemClickCallback {
    void onItemClick(int position);
}
