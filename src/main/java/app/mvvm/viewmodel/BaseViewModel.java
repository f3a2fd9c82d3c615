/*
 * ViewModel over a given MainEntryManager that leaves reload and clearData to subclasses. It calls
 * clearData when the platform clears the model.
 */
package app.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;

import app.base.entry.MainEntryManager;

/**
 * A ViewModel over the app's entries. Its data is cleared when the model is cleared.
 */
public abstract class BaseViewModel extends ViewModel {

    public final MainEntryManager entryManager;

    public BaseViewModel(MainEntryManager entryManager) {
        this.entryManager = entryManager;
    }

    public abstract void reload();

    public abstract void clearData();

    @Override
    protected void onCleared() {
        // Runs when the model's owner is gone for good.
        clearData();
    }
}
