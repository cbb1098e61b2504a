/*
 * Shows notifications as rows grouped under date headers and marks each one read when it is
 * displayed. getView reuses or inflates item_inquiry_message with a ViewHolder in its tag. It
 * shows the first ten characters of the receive date only when they differ from the previous
 * item's. It fills doctor and team text from a FaceHead parsed out of the notification's JSON,
 * then sets the summary.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.FaceHead;
import com.tortalix.pregnancyandroid.model.FaceNotification;

import java.util.List;

public class FaceNotificationAdapter extends BaseAdapter<FaceNotification> {

    public FaceNotificationAdapter(Context ctx, List<FaceNotification> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_inquiry_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FaceNotification fn = getItem(position);

        holder.tvDate.setText(fn.getReceiveDate().substring(0, 10));

        // Only adjacent items are compared, so headers group correctly only when the list is
        // ordered by receive date; position 0 always shows its date. Both dates need at least ten
        // characters or substring throws.
        if (position > 0 && fn.getReceiveDate().substring(0, 10).equals(getItem(position - 1).getReceiveDate().substring(0, 10))) {
            holder.tvDate.setVisibility(View.GONE);
        } else {
            holder.tvDate.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(fn.getFaceHead())) {
            FaceHead faceHead = JSON.parseObject(fn.getFaceHead(), FaceHead.class);
            holder.tvDoctorName.setText(faceHead.getDoctorName() + "医生");
            holder.tvTeamName.setText(faceHead.getHospitalName() + "·" + faceHead.getDepartmentName());
        } else {
            // Cleared so a recycled row does not show the previous notification's doctor or team.
            holder.tvDoctorName.setText("");
            holder.tvTeamName.setText("");
        }

        holder.tvContent.setText(fn.getSummary());


        // Every bind, including re-scrolling past a row, sets read and calls save(), so showing a
        // row is what marks it read.
        fn.setRead(true);
        fn.save();
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_doctor_name)
        TextView tvDoctorName;
        @InjectView(R.id.tv_team_name)
        TextView tvTeamName;
        @InjectView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
