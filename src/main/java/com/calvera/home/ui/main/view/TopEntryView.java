/*
 * Renders the top entries as a row or column of inflated item views, each with an icon, a name and
 * optional description lines, separated by thin divider lines. setEntryList rebuilds all children
 * from the given list, choosing a vertical layout for one entry and a horizontal one for more, and
 * tags each item view with its MainEntry. A click forwards the tagged entry to the
 * EntryClickListener registered through setOnEntryClickListener. The listener is read at click
 * time, so it can be set before or after the list.
 */
package com.calvera.home.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.util.LocationUtils;
import app.base.core.image.ImageLoader;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.home.R;

import java.util.List;

public class TopEntryView extends LinearLayout {

    public Context context;

    public TopEntryView(Context context) {
        // Both shorter constructors pass through to the three-argument one, which keeps the
        // context for inflating and building child views.
        this(context, null, 0);
    }

    public TopEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setEntryList(List<MainEntry> entryList){
        // Each call replaces the entries shown before. A null or empty list hides the whole view.
        removeAllViews();
        if (entryList == null || entryList.size() == 0){
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        // A single entry is laid out vertically, several entries horizontally.
        if (entryList.size() == 1){
            setOrientation(LinearLayout.VERTICAL);
        } else {
            setOrientation(LinearLayout.HORIZONTAL);
        }
        // A single LayoutParams object is shared by every item view; in a row, weight 1 splits
        // spare width evenly, e.g. three entries each take a third of it.
        LinearLayout.LayoutParams lp;
        if (getOrientation() == LinearLayout.HORIZONTAL){
            lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
        }else {
            lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        for (int i = 0; i < entryList.size(); i++) {
            MainEntry entry = entryList.get(i);
            // Dividers go before every entry except the first, so n entries get n - 1 dividers.
            if (i > 0) {
                View view = new View(context);
                view.setBackgroundResource(R.color.line_normal_color);
                LayoutParams viewLP;
                if (getOrientation() == LinearLayout.HORIZONTAL){
                    // A 0.5dp line, e.g. 1.5 px truncated to 1 px at density 3, with 10dp (30 px)
                    // trimmed from its top and bottom in a row.
                    viewLP = new LayoutParams((int) (0.5 * LocationUtils.density), LinearLayout.LayoutParams.MATCH_PARENT);
                    viewLP.topMargin = (int) (10 * LocationUtils.density);
                    viewLP.bottomMargin = (int) (10 * LocationUtils.density);
                }else {
                    viewLP = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (0.5 * LocationUtils.density));

                }
                view.setLayoutParams(viewLP);
                this.addView(view);
            }

            View entryView;
            if (getOrientation() == LinearLayout.HORIZONTAL) {
                entryView = View.inflate(context, R.layout.home_item_top_entry_horizontal, null);
            } else {
                entryView = View.inflate(context, R.layout.home_item_top_entry_vertical, null);
            }
            ImageView ivIcon = entryView.findViewById(R.id.home_top_entry_icon);
            TextView tvName = entryView.findViewById(R.id.home_top_entry_name);
            TextView tvDescription = entryView.findViewById(R.id.home_top_entry_description);
            TextView tvDescriptionMinor = entryView.findViewById(R.id.home_top_entry_description_minor);
            final ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
            if (getOrientation() == LinearLayout.HORIZONTAL){
                // The icon is a square one-eighth of the screen width, e.g. 135 px on a 1080 px
                // screen, in either orientation.
                layoutParams.width = layoutParams.height = (LocationUtils.screenWidth / 8);
            }else {
                layoutParams.height = layoutParams.width = (LocationUtils.screenWidth / 8);
            }
            ivIcon.setLayoutParams(layoutParams);
            // The icon image comes from the "unselected" key of the entry's icon map.
            ImageLoader.getInstance().displayImage(entry.getIconMap().get("unselected"), ivIcon, null);
            tvName.setText(entry.getName());
            String entryKey = entry.getKey();

            // INVISIBLE rather than GONE keeps the description lines' space, so items without text
            // stay the same height as those with it.
            tvDescription.setVisibility(View.INVISIBLE);
            tvDescriptionMinor.setVisibility(View.INVISIBLE);
            // Only the keys "question" and "doctor" get fixed description texts; every other key
            // keeps both lines hidden.
            switch (entryKey){
                case "question":
                    tvDescription.setText("最专业的全科问诊");
                    tvDescriptionMinor.setText("Free Consultation");
                    tvDescription.setVisibility(View.VISIBLE);
                    tvDescriptionMinor.setVisibility(View.VISIBLE);
                    break;
                case "doctor":
                    tvDescription.setText("轻松帮您找专家");
                    tvDescriptionMinor.setText("Find a doctor");
                    tvDescription.setVisibility(View.VISIBLE);
                    tvDescriptionMinor.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            entryView.setLayoutParams(lp);
            // The tag carries the entry to the click handler, which reads it back from the clicked
            // view.
            entryView.setTag(entry);
            entryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MainEntry entry = (MainEntry) v.getTag();
                        // Without a listener set, the exception is caught below.
                        entryClickListener.onEntryClick(entry);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.addView(entryView);
        }
    }



    //region Listener

    public interface EntryClickListener {
        void onEntryClick(MainEntry entry);
    }

    /**
     * Public and settable at any time; it is only dereferenced inside the click handler.
     */
    public EntryClickListener entryClickListener;

    public void setOnEntryClickListener(EntryClickListener listener) {
        this.entryClickListener = listener;
    }
    //endregion
}
