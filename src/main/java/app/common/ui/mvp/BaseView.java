package app.common.ui.mvp;

/**
 * MVP 的视图
 */
public interface BaseView {
}
