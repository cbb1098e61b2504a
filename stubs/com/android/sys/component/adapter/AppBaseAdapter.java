// Replacement for the patient framework's AppBaseAdapter: a list adapter over one row layout; subclasses
// fill each row, a click on a row goes to the item listener.
package com.android.sys.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AppBaseAdapter<T> extends BaseAdapter {
    public interface OnItemClick<T> {
        void onItemClick(View v, int position, T item);
    }

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutRes;
    private OnItemClick<T> onItemClick;

    public AppBaseAdapter(Context cxt, List<T> data, int layoutRecource) {
        mContext = cxt;
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutRes = layoutRecource;
    }

    /** Fills the row view v for the item at position. */
    public abstract ArrayList<Integer> bindViewData(int position, View v, ViewGroup p, int layoutRecource);

    public void setOnItemClickListener(OnItemClick<T> l) {
        onItemClick = l;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
        bindViewData(position, v, parent, mLayoutRes);
        if (onItemClick != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(view, position, getItem(position));
                }
            });
        }
        return v;
    }
}
