/*
 * Fills each row of a doctor list with the doctor's name, department plus title, hospital short
 * name, a service price beside a struck-through fixed price and a head photo. It also shows the
 * distance from a reference point, given at construction, to the doctor's last reported location.
 * getView inflates item_doctor only when no row view is offered for reuse and keeps a ViewHolder
 * in the view's tag. It then rewrites every field from the Doctor at that position, so nothing
 * from an earlier binding is left on a reused row.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.Doctor;
import com.tortalix.pregnancyandroid.view.CircleImageView;

import java.math.BigDecimal;
import java.util.List;

public class DoctorAdapter extends BaseAdapter<Doctor> {

    /**
     * Reference point for every distance; it is passed unchanged to DistanceUtil as the first
     * argument.
     */
    private LatLng latLng;

    public DoctorAdapter(Context ctx, List<Doctor> list, LatLng latLng) {
        super(ctx, list);
        this.latLng = latLng;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_doctor, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Doctor doctor = getItem(position);

        holder.tvGravidaName.setText(doctor.getDoctorName().toString());

        // Department and title are joined with no separator between them.
        holder.tvJob.setText(doctor.getDepartmentName().toString() + doctor.getTitleName().toString());

        String locationJson = doctor.getLastLocationJson();

        if (!TextUtils.isEmpty(locationJson)) {
            // Doubled single quotes are removed before parsing. Latitude and longitude are read as
            // strings and converted, so a missing key or a non-numeric value throws here.
            JSONObject json = JSON.parseObject(locationJson.replace("''", ""));
            Double lat = Double.valueOf(json.getString("latitude"));
            Double lon = Double.valueOf(json.getString("longitude"));
            LatLng point = new LatLng(lat, lon);
            // The distance is truncated to whole meters. For example, 2468.9 becomes 2468, which
            // the else branch shows as 2.468 rounded half-up to one decimal, 2.5 km.
            int distance = (int) DistanceUtil.getDistance(latLng, point);
            if (distance < 1000) {
                holder.tvDistance.setText("距您" + distance + "米");
            } else {
                double distanceKm = new BigDecimal(distance / 1000.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                holder.tvDistance.setText("距您" + distanceKm + "公里");
            }
        } else {
            // Without a location only the prefix is shown, so a reused row never keeps the
            // previous doctor's distance.
            holder.tvDistance.setText("距您");
        }

        holder.tvPrice.setText(doctor.getFaceServicePrice() + "孕豆");
        holder.tvOriginalPrice.setText("500孕豆");
        // OR-ing keeps the paint's existing flags and adds strike-through; the flag is set again
        // on every bind.
        holder.tvOriginalPrice.getPaint().setFlags(holder.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvHospital.setText(doctor.getShortName());

        if (!TextUtils.isEmpty(doctor.getHeadPhoto())) {
            Picasso.with(ctx).load("http://images.example/headPhoto/" + doctor.getHeadPhoto()).placeholder(R.drawable.menu_inquiry).error(R.drawable.menu_inquiry).into(holder.ivHead);
        } else {
            // Cancelling any pending load stops a recycled row from later receiving the photo
            // requested for an earlier doctor, which would overwrite this placeholder.
            Picasso.with(ctx).cancelRequest(holder.ivHead);
            holder.ivHead.setImageResource(R.drawable.menu_inquiry);
        }

        // Stores the Doctor under a separate key so the holder tag stays intact; code holding the
        // row view can read the shown doctor back from it.
        convertView.setTag(R.id.tag_doctor, doctor);

        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.iv_head)
        CircleImageView ivHead;
        @InjectView(R.id.tv_gravida_name)
        TextView tvGravidaName;
        @InjectView(R.id.tv_distance)
        TextView tvDistance;
        @InjectView(R.id.tv_hospital)
        TextView tvHospital;
        @InjectView(R.id.tv_job)
        TextView tvJob;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_original_price)
        TextView tvOriginalPrice;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
