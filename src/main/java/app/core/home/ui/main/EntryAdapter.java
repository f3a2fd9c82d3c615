/*
 * Shows the grid entries in a RecyclerView. Each cell is inflated at the fragment's column width
 * with a square icon a third as wide, then bound to an entry's name and its unselected icon.
 */
package app.core.home.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.core.image.ImageLoader;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.home.R;
import com.calvera.home.ui.main.HomeEntryFragment;

/**
 * 表格入口: 每格一个图标和名称，宽度为列宽
 */
public class EntryAdapter extends IAdapter<MainEntry> {

    public final HomeEntryFragment fragment;

    public EntryAdapter(HomeEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.home_item_entry_secondly, null);
        // The cell is inflated without a parent, so its size is set here from the fragment's
        // columnWidth instead of from the layout.
        view.setLayoutParams(new RecyclerView.LayoutParams(fragment.columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = view.findViewById(R.id.home_img_entry_secondly);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon.getLayoutParams();
        // For example, a 300 px column gives a 100 by 100 px icon; the cast expects the icon to
        // sit in a LinearLayout.
        params.width = params.height = fragment.columnWidth / 3;
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainEntry entry = getItem(position);
        ((TextView) holder.itemView.findViewById(R.id.home_tv_entry_secondly)).setText(entry.getName());
        ImageView icon = holder.itemView.findViewById(R.id.home_img_entry_secondly);
        // The icon loads off the main thread. An entry whose map lacks "unselected" gives null, so
        // the view keeps its current image.
        ImageLoader.getInstance().displayImage(entry.getIconMap().get("unselected"), icon, null);
    }
}
