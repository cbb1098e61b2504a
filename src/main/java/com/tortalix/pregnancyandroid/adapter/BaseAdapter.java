/*
 * Base class for list adapters. It holds a context and an item list and answers count, item and
 * position-as-id from that list, so subclasses only need to build row views.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，持有上下文和数据列表
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected Context ctx;
    protected List<T> list;

    public BaseAdapter(Context ctx, List<T> list) {
        this.ctx = ctx;
        // A null list becomes an empty one, so getCount and addMore never meet null.
        this.list = list == null ? new ArrayList<T>() : list;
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
        return position;
    }

    /**
     * 追加一页数据并刷新
     */
    public void addMore(List<T> more) {
        if (more != null)
            list.addAll(more);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<T> getAll() {
        return list;
    }
}
