/*
 * Keeps a view from construction until detach sets the field to null.
 */
package app.common.ui.mvp;

/**
 * MVP 的 presenter，持有视图直到 detach
 */
public class BasePresenter<V extends BaseView> {

    public V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }
}
