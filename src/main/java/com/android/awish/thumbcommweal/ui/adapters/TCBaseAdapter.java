/*
 * Base list adapter over a shared ArrayList: getView inflates layoutId once per recycled row,
 * attaches a ViewHolder as the row's tag, and passes it with the row's item to the subclass's
 * convertView. Callers change the list they passed in and then call notifyDataSetChanged, since
 * the adapter keeps that same reference.
 */
package com.android.awish.thumbcommweal.ui.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 功能：列表适配器的基类，子类只需把一条数据填进一行布局
 */
public abstract class TCBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected ArrayList<T> list;
    private int layoutId;

    public TCBaseAdapter(Context mContext, ArrayList<T> list, int layoutId) {
        this.mContext = mContext;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        } else {
            // Recycled rows always carry a holder, because the ViewHolder constructor sets itself
            // as the tag.
            holder = (ViewHolder) convertView.getTag();
        }
        convertView(holder, getItem(position));
        return holder.convertView;
    }

    public abstract void convertView(ViewHolder helper, T item);

    /**
     * 一行布局和它里面已经找到的控件
     */
    public static class ViewHolder {
        private final View convertView;
        private final SparseArray<View> views = new SparseArray<>();

        ViewHolder(View convertView) {
            this.convertView = convertView;
            convertView.setTag(this);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            // Caches each lookup by id, so findViewById runs once per id per row; the cast is
            // unchecked, so a wrong target type fails at the caller.
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
