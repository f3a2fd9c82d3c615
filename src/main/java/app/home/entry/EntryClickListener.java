/*
 * Click listener for secondary entry views: it reads the MainEntry stored as the clicked view's
 * tag and opens it through EntryNavigator.
 */
package app.home.entry;

import android.content.Context;
import android.view.View;

import app.common.EntryNavigator;

import com.calvera.baselibrary.model.entry.MainEntry;

/**
 * EntryClickListener
 */

public class EntryClickListener implements View.OnClickListener {

    public final Context context;

    /**
     * The presenter argument is accepted but not stored.
     */
    public EntryClickListener(EntryPresenter presenter, Context context) {
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        // The tag must be a MainEntry, as set in EntryPresenter.renderEntries; any other tag fails
        // this cast.
        MainEntry entry = (MainEntry) v.getTag();
        EntryNavigator.open(context, entry);
    }
}
