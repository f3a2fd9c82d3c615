/*
 * Checks that destroying the home activity sets the view model's three data streams to null, which
 * observers see as a change.
 */
package com.calvera.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.base.core.data.DataResource;
import app.home.viewmodel.HomeDataViewModel;

import com.calvera.home.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeDataViewModelTest {

    @Test
    public void leavingTheAppClearsTheDataToNullForObservers() {
        // An intent with no data opens the home page, which creates the view model.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        HomeDataViewModel model = controller.get().viewModel;
        List<Object> seen = new ArrayList<>();
        // Each stream gets a value before being observed, so observeForever at once delivers it:
        // three non-null entries before the activity goes.
        for (MutableLiveData<? extends DataResource<?>> data : Arrays.asList(model.advertisingLiveData, model.newsLiveData, model.recommendNewsLiveData)) {
            ((MutableLiveData<DataResource<?>>) data).setValue(new DataResource<>());
            data.observeForever(seen::add);
        }
        // Destroying the activity while it is not changing configuration clears its view model.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Three starting values plus one null for each stream on clearing make six entries, the
        // last three all null.
        assertEquals(6, seen.size());
        assertEquals(Arrays.asList(null, null, null), seen.subList(3, 6));
    }
}
