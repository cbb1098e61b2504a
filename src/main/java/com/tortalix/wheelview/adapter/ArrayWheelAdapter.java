/*
 * Exposes a fixed array to the wheel: the count is its length, and each row's text is
 * String.valueOf of the element, so null shows as "null".
 */
package com.tortalix.wheelview.adapter;

import android.content.Context;

/**
 * The given items, shown by their toString().
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        return String.valueOf(items[index]);
    }
}
