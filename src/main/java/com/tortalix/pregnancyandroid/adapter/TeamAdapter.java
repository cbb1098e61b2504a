/*
 * Renders one row per Team in a list. getView inflates item_team only when no recycled row is
 * offered, and keeps the row's bound views in a ViewHolder stored as the view's tag. It then
 * writes the team's name, counts, prices, hospital and logo into those views. Because rows are
 * reused, every view is set on every call, including a fallback image when the team has no logo.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.Team;
import com.tortalix.pregnancyandroid.view.CircleImageView;

import java.util.List;

/**
 * 项目名称: pregnancyAndroid  会诊团队列表adapter
 */

public class TeamAdapter extends BaseAdapter<Team> {

    public TeamAdapter(Context ctx, List<Team> list) {
        super(ctx, list);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle. Otherwise the holder created
        // earlier for that row is taken back from its tag, so the views are not looked up again.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_team, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Team team = getItem(position);
        holder.tvName.setText(team.getTeamName());
        holder.tvMemberCount.setText("成员 " + team.getMemberCount() + "人");
        holder.tvHospital.setText(team.getShortName());
        holder.tvMasterDoctorName.setText("组长 "+team.getMasterDoctorName());
        // A null inquiry or comment count is shown as 0 rather than as the text null.
        holder.tvInquiryCount.setText("咨询量 " + (team.getInquiryCount() == null ? 0 : team.getInquiryCount())+"次");
        holder.tvCommentCount.setText("评论数 " + (team.getCommentCount() == null ? 0 : team.getCommentCount())+"条");
        holder.tvPrice.setText(team.getTextServicePrice()+"孕豆");
        holder.tvOriginalPrice.setText(team.getTextServiceRefPrice()+"孕豆");
        // OR-ing the strike-through flag into the existing paint flags keeps the other flags set.
        // Setting it again on a reused row changes nothing.
        holder.tvOriginalPrice.setPaintFlags(holder.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (!TextUtils.isEmpty(team.getTeamLogo()))
            Picasso.with(ctx)
                    .load(team.getTeamLogo())
                    .placeholder(R.drawable.menu_inquiry)
                    .error(R.drawable.menu_inquiry)
                    .into(holder.ivHead);
        else {
            // Cancelling first stops a load still pending for the team that used this recycled row
            // earlier. Without it, that load could later replace the default image.
            Picasso.with(ctx).cancelRequest(holder.ivHead);
            holder.ivHead.setImageResource(R.drawable.menu_inquiry);
        }
        // Stored under a separate key so the holder kept in the default tag slot is not
        // overwritten, while code that holds only the row view can still read its Team.
        convertView.setTag(R.id.tag_team, team);
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.iv_head)
        CircleImageView ivHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_inquiry_count)
        TextView tvInquiryCount;
        @InjectView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @InjectView(R.id.tv_master_doctor_name)
        TextView tvMasterDoctorName;
        @InjectView(R.id.tv_member_count)
        TextView tvMemberCount;
        @InjectView(R.id.tv_hospital)
        TextView tvHospital;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
