/*
 * Shows MCWiki entries as rows with an icon loaded by Picasso from the entry's icon URL, a title
 * and a summary. The constructor builds one gray ColorDrawable from bg_gray, and every row shares
 * it as the loading placeholder. A missing title or summary shows as an empty string, and rows are
 * reused through a ViewHolder kept in the view's tag.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.MCWiki;

import java.util.List;

public class MCWikiAdapter extends BaseAdapter<MCWiki> {
    /**
     * Built once from the context's resources, so rows do not each allocate a placeholder.
     */
    private ColorDrawable drawable;

    public MCWikiAdapter(Context ctx, List<MCWiki> list) {
        super(ctx, list);
        drawable = new ColorDrawable(ctx.getResources().getColor(R.color.bg_gray));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_mc_wiki, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MCWiki mcWiki = getItem(position);
        // Loading into a reused image view cancels Picasso's earlier request on that view, so a
        // reused row does not end up with the previous entry's icon.
        Picasso.with(ctx).load(mcWiki.getWikiIconUrl()).placeholder(drawable).placeholder
                (drawable).into(holder.ivLeft);
        holder.tvTitle.setText(TextUtils.isEmpty(mcWiki.getWikiTitle()) ? "" : mcWiki
                .getWikiTitle());
        holder.tvSubtitle.setText(TextUtils.isEmpty(mcWiki.getWikiSummary()) ? "" : mcWiki
                .getWikiSummary());
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_left)
        ImageView ivLeft;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_subtitle)
        TextView tvSubtitle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
