/*
 * Lists MCTemplate names, each with a checkbox, and keeps at most one of them shown as checked,
 * tracked by checkedIndex rather than by the checkboxes. getView tags each checkbox with its row
 * position. A checked-change listener, attached once per inflated row, moves checkedIndex to that
 * position and redraws the list so the previous row unchecks. Tapping the row container toggles
 * the checkbox, which runs the same listener, and callers read the selection through
 * getCheckedIndex.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.MCTemplate;

import java.util.List;

public class MCTemplateAdapter extends BaseAdapter<MCTemplate> {
    /**
     * Starts at the first row unless the three-argument constructor passes another index, and
     * becomes -1 after the user unchecks the selected row.
     */
    private int checkedIndex = 0;//被选中的位置

    public MCTemplateAdapter(Context ctx, List<MCTemplate> list) {
        super(ctx, list);
    }

    public MCTemplateAdapter(Context ctx, List<MCTemplate> list, int checkedIndex) {
        super(ctx, list);
        this.checkedIndex = checkedIndex;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_mc_template, null);
            holder = new ViewHolder(convertView);
            // The listener is attached only at inflation and reads the position from the tag, so
            // it stays right when the row is reused for another position.
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // getView sets the tag before calling setChecked, so the tag holds the row's
                    // current position when binding fires this listener.
                    int pos = (Integer) buttonView.getTag();
                    if (isChecked) {
                        // The refresh is skipped when the index is unchanged, because binding
                        // calls setChecked(true) on the selected row and a redraw there would
                        // start another pass.
                        if (checkedIndex != pos) {
                            checkedIndex = pos;
                            notifyDataSetChanged();
                        }
                    } else {
                        // Only unchecking the selected row clears the index; unchecking other rows
                        // during binding leaves it as it is.
                        if (checkedIndex == pos) {
                            checkedIndex = -1;
                        }
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MCTemplate mcTemplate = getItem(position);
        holder.tvName.setText(mcTemplate.getTemplateName());
        holder.cb.setTag(position);
        // With checkedIndex 2, row 2 is checked and every other row unchecked, which also clears
        // stale check state on reused rows.
        if (position == checkedIndex) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }
        return convertView;
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    static class ViewHolder {
        @InjectView(R.id.cb)
        CheckBox cb;
        @InjectView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Toggling the checkbox lets a tap anywhere on the row select or deselect it through the
         * checked-change listener.
         */
        @OnClick(R.id.rl)
        void onClickRl() {
            if (cb.isChecked()) {
                cb.setChecked(false);
            } else {
                cb.setChecked(true);
            }
        }
    }
}
