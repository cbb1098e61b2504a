/*
 * Wraps a plain white WheelView over items and reports the text under the selection through
 * BackDateImpl. The first report comes as soon as getView builds the wheel, and another follows
 * each time scrolling stops. items must hold at least one entry, since the text at the current
 * index is read at once.
 */
package com.tortalix.pregnancyandroid.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.tortalix.wheelview.OnWheelScrollListener;
import com.tortalix.wheelview.WheelView;
import com.tortalix.wheelview.adapter.ArrayWheelAdapter;

/**
 * One wheel over the given texts; the text shown on opening and the text the wheel stops on go to the callback.
 */
public class WheelViewStringArray {

    public interface BackDateImpl {
        public void BackDateStr(String dateStr);
    }

    private Context context;
    private String[] items;
    private BackDateImpl backDate;

    public WheelViewStringArray(Context context, String[] items, BackDateImpl backDate) {
        this.context = context;
        this.items = items;
        this.backDate = backDate;
    }

    public View getView() {
        WheelView wheel = new WheelView(context);
        wheel.setBackgroundColor(Color.WHITE);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(context, items));
        wheel.setVisibleItems(5);
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The adapter's current index is used directly as an index into the same items
                // array.
                backDate.BackDateStr(items[wheel.getCurrentItem()]);
            }
        });
        backDate.BackDateStr(items[wheel.getCurrentItem()]);
        return wheel;
    }
}
