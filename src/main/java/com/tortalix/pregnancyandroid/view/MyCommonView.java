/*
 * Each initView call builds a white ListView of the given texts. A tap passes its position and the
 * text at that position to backCom, and a list of more than six items gets a fixed height.
 */
package com.tortalix.pregnancyandroid.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A list of texts to pick one from; the picked position and text go to the callback.
 */
public class MyCommonView {

    public interface BackComImpl {
        public void BackData(int position, String data);
    }

    private Context context;
    private String[] items;
    private BackComImpl backCom;

    /**
     * backCom must not be null; it is called on every tap.
     */
    public MyCommonView(Context context, String[] items, BackComImpl backCom) {
        this.context = context;
        this.items = items;
        this.backCom = backCom;
    }

    public View initView() {
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        // simple_list_item_1 shows each string as a single row of text.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                backCom.BackData(position, items[position]);
            }
        });
        // Long lists scroll inside a box of about six rows.
        int max = (int) (300 * context.getResources().getDisplayMetrics().density);
        // The width always fills the parent. The 300dp cap is 600px at density 2, and
        // MyPopupWindow keeps this height when it hosts the view.
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                items.length > 6 ? max : ViewGroup.LayoutParams.WRAP_CONTENT));
        return listView;
    }
}
