/*
 * Shows Node items as check boxes, and ticking a box writes straight back into that node's checked
 * flag. When clickable is false the boxes are disabled and only display.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tortalix.pregnancyandroid.model.Node;

import java.util.List;

/**
 * 评价标签网格：每格一个复选框，clickable为false时只显示
 */
public class CheckBoxAdapter extends BaseAdapter<Node> {

    private boolean clickable;

    public CheckBoxAdapter(Context ctx, List<Node> list, boolean clickable) {
        super(ctx, list);
        this.clickable = clickable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBox cb = convertView == null ? new CheckBox(ctx) : (CheckBox) convertView;
        final Node node = getItem(position);
        // The listener is cleared before setChecked, so rebinding a recycled box does not fire the
        // previous row's listener and overwrite that row's node.
        cb.setOnCheckedChangeListener(null);
        cb.setText(node.getText());
        cb.setChecked(node.isChecked());
        cb.setEnabled(clickable);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                node.setChecked(isChecked);
            }
        });
        return cb;
    }
}
