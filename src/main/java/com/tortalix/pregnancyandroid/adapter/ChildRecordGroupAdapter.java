/*
 * Renders each ChildRecordGroup as a vertical block of MCAction rows. It borrows row views from
 * MCActionAdapter and sends each row's click to MCStackAdapter.onClickMCAction.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tortalix.pregnancyandroid.model.ChildRecordGroup;
import com.tortalix.pregnancyandroid.model.MCAction;

import java.util.List;

/**
 * 育儿记录：每组（同一子类型）一块，块内逐条显示行动，点击进入该行动
 */
public class ChildRecordGroupAdapter extends BaseAdapter<ChildRecordGroup> {

    public ChildRecordGroupAdapter(Context ctx, List<ChildRecordGroup> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh layout is built on every call, so a group of any size
        // gets exactly its own rows.
        LinearLayout ll = new LinearLayout(ctx);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setPadding(0, 0, 0, 20);
        List<MCAction> actions = getItem(position).list;
        MCActionAdapter rows = new MCActionAdapter(ctx, actions);
        for (int i = 0; i < actions.size(); i++) {
            final MCAction action = actions.get(i);
            // Each row is built with a null convertView, so every row is a separate view inside
            // the block.
            View row = rows.getView(i, null, ll);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MCStackAdapter.onClickMCAction(ctx, action);
                }
            });
            ll.addView(row);
        }
        return ll;
    }
}
