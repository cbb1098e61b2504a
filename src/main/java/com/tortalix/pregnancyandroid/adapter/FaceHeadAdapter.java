/*
 * Binds FaceHead rows with the doctor's name, department, title, hospital, summary and a state
 * label. Each row is tagged with its FaceHead under tag_face_head, so click-handling code can read
 * it back from the view.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.FaceHead;

import java.util.List;

/**
 * 面诊服务列表：姓名、科室、职称、医院、状态（行布局同问诊列表）
 */
public class FaceHeadAdapter extends BaseAdapter<FaceHead> {

    /**
     * Labels indexed by state code, from 0 to 4.
     */
    private static final String[] STATES = {"待填写主诉", "进行中", "待评价", "已完成", "已关闭"};

    public FaceHeadAdapter(Context ctx, List<FaceHead> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(ctx, R.layout.item_inquiry_head, null);
        FaceHead faceHead = getItem(position);
        ((ImageView) convertView.findViewById(R.id.iv_head)).setImageResource(R.drawable.menu_inquiry);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(faceHead.getDoctorName());
        ((TextView) convertView.findViewById(R.id.tv_dept)).setText(faceHead.getDepartmentName());
        ((TextView) convertView.findViewById(R.id.tv_level)).setText(faceHead.getTitleName());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(faceHead.getHospitalName());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(TextUtils.isEmpty(faceHead.getSummary()) ? "" : faceHead.getSummary());
        int state = faceHead.getState();
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(state >= 0 && state < STATES.length ? STATES[state] : "");
        convertView.setTag(R.id.tag_face_head, faceHead);
        return convertView;
    }
}
