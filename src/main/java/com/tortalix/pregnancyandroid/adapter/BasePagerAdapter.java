/*
 * Base class for ViewPager adapters in which the page object is the page view itself.
 * isViewFromObject therefore compares identity, and destroyItem removes that same view from the
 * container.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager适配器基类，子类在instantiateItem中创建并加入页面
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    protected Context ctx;
    protected List<T> list;

    public BasePagerAdapter(Context ctx, List<T> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Unlike the list adapter base, a null list is kept as null and counted as zero pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
