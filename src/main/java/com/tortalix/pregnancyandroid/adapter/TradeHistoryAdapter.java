/*
 * Renders TradeHistory entries as list rows that show a date, a summary and a signed count.
 * getView reuses a recycled row when it gets one, reading the ViewHolder stored in the row's tag.
 * Otherwise it inflates item_trade_history and lets ButterKnife fill the holder. ctx and getItem
 * are inherited from BaseAdapter.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.TradeHistory;

import java.util.List;

public class TradeHistoryAdapter extends BaseAdapter<TradeHistory> {
    public TradeHistoryAdapter(Context ctx, List<TradeHistory> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_trade_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TradeHistory tradeHistory = getItem(position);
        // Keeps the first ten characters of the occur date. A shorter string throws
        // StringIndexOutOfBoundsException.
        holder.history_list_rq.setText(tradeHistory.getOccurDate().substring(0, 10));
        // Positive values get a leading plus and red text, while zero and negatives show green
        // with no plus. For example, 5 shows as +5个 and -3 shows as -3个. The color is set in both
        // branches because a recycled row keeps the color of its previous item.
        if (tradeHistory.getOccurValue().intValue() > 0) {
            holder.history_list_je.setText("+" + tradeHistory.getOccurValue() + "个");
            holder.history_list_je.setTextColor(Color.RED);
        } else {
            holder.history_list_je.setText(tradeHistory.getOccurValue() + "个");
            holder.history_list_je.setTextColor(Color.GREEN);
        }
        holder.history_list_yt.setText(tradeHistory.getSummary());
        return convertView;
    }
    /**
     * Created once per inflated row and kept as the row's tag, so reused rows skip the view
     * lookups.
     */
    class ViewHolder {
        @InjectView(R.id.history_list_rq)
        TextView history_list_rq;
        @InjectView(R.id.history_list_yt)
        TextView history_list_yt;
        @InjectView(R.id.history_list_je)
        TextView history_list_je;
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
