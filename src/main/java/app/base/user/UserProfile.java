/*
 * Adapter that gives a ListView one row per question map, showing its "title" value in the
 * platform's one-line list item. setQuestions swaps the whole list and asks the view to redraw.
 */
package app.base.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一个账号的热门问题列表: 每行一个问题，显示其标题
 */
public class UserProfile extends BaseAdapter {

    /** 账号，未登录时为 null */
    public String account;
    /** 问题，每个含 "id" 与 "title" */
    public List<Map<String, String>> questions = new ArrayList<>();

    public void setQuestions(List<Map<String, String>> questions) {
        // Null becomes an empty list, so getCount and getItem never meet a null list.
        this.questions = questions == null ? new ArrayList<Map<String, String>>() : questions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only a new row is inflated. The layout's root is a
        // TextView, which the cast below relies on.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).get("title"));
        return convertView;
    }
}
