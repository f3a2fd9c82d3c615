/*
 * Stores the context and calls initPresenter on every attach, before the view exists. Subclasses
 * set presenter there and can already use context.
 */
package com.calvera.baseresource.base.helper;

import android.content.Context;

import com.calvera.baseresource.base.fragment.BaseLogicFragment;

/**
 * A page with a presenter, which {@link #initPresenter()} makes when the page is attached, before
 * its view is made.
 */
public abstract class BaseHelperFragment<P> extends BaseLogicFragment {

    public P presenter;
    public Context context;

    public abstract void initPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        initPresenter();
    }
}
