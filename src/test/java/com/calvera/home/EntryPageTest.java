/*
 * Checks the entry page opened by its link: its grid pages, the dots that follow the current page,
 * the top entry row shown by a child fragment, and the links that tapped entries open.
 */
package com.calvera.home;

import static com.calvera.home.AppSupport.nextLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calvera.home.ui.HomeActivity;
import com.calvera.home.ui.main.HomeEntryTabFragment;
import com.calvera.home.ui.main.view.TopEntryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EntryPageTest {

    @Test
    public void entryPageShowsTopEntriesAndGridPagesWithDotsAndOpensTappedEntries() {
        HomeActivity activity = AppSupport.launch("calvera://home/entry");
        HomeEntryTabFragment tab = (HomeEntryTabFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Eight entries fill two pages: six on the first and the remaining two on the second.
        assertEquals(2, tab.pages.size());
        assertEquals(6, tab.pages.get(0).adapter.getItemCount());
        assertEquals("挂号", tab.pages.get(1).adapter.getItem(0).getName());
        assertEquals(2, tab.pages.get(1).adapter.getItemCount());
        // More than one page shows the dot row, and the dot for the current page is the selected
        // one.
        assertEquals(View.VISIBLE, tab.dotContainer.getVisibility());
        assertTrue(tab.dots.get(0).isSelected());
        // Moving the pager moves the selection to the second dot.
        tab.viewPager.setCurrentItem(1);
        assertFalse(tab.dots.get(0).isSelected());
        assertTrue(tab.dots.get(1).isSelected());

        // The second entry on page 2 opens the entry page itself.
        tab.pages.get(1).recyclerView.getChildAt(1).performClick();
        assertEquals("calvera://home/entry", nextLink(activity));
        tab.flatFragment.topEntryView.getChildAt(2).performClick();
        assertEquals("calvera://biz/doctor/list", nextLink(activity));
        // A top entry shows its title and subtitle as separate lines, in that order.
        assertTrue(AppSupport.texts(tab.flatFragment.topEntryView).contains("轻松帮您找专家\nFind a doctor\n"));
    }

    @Test
    public void topEntriesBelongToTheEntryPageAndShowEachNewList() {
        HomeActivity activity = AppSupport.launch("calvera://home/entry");
        HomeEntryTabFragment tab = (HomeEntryTabFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The top row lives in a child fragment of the entry page, not beside it.
        assertSame(tab, tab.flatFragment.getParentFragment());
        TopEntryView top = tab.flatFragment.topEntryView;
        // An empty list followed by the full list must end visible with exactly three children, so
        // a new list replaces the old rows and undoes the empty state.
        top.setEntryList(new ArrayList<>());
        top.setEntryList(tab.entries);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(3, top.getChildCount());
    }
}
