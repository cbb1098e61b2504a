/*
 * Binds one grid cell per Doctor in mData. It looks up the photo and name views in the cell layout
 * and fills them either with the add icon and label or with the doctor's avatar and name.
 */
package com.syteza.ngaripatient.home.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.sys.component.adapter.AppBaseAdapter;
import com.syteza.ngaripatient.R;
import com.syteza.ngaripatient.publicmodule.DoctorUtil;

import eh.entity.base.Doctor;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed doctors, photo and name each; a doctor with id -1 is the "add" cell.
 */
public class MyConceredGridViewAdapter extends AppBaseAdapter<Doctor> {
    public MyConceredGridViewAdapter(Context cxt, List<Doctor> data, int layoutRecource) {
        super(cxt, data, layoutRecource);
    }

    @Override
    public ArrayList<Integer> bindViewData(int position, View v, ViewGroup p, int layoutRecource) {
        Doctor doctor = mData.get(position);
        ImageView photo = (ImageView) v.findViewById(R.id.iv_photo);
        TextView name = (TextView) v.findViewById(R.id.tv_name);
        // The id -1 marks a placeholder rather than a real doctor, so it gets the add icon and
        // label instead of an avatar lookup.
        if (doctor.doctorId == -1) {
            photo.setImageResource(R.drawable.add_public);
            name.setText("添加");
        } else {
            DoctorUtil.showAvatar(doctor, photo);
            name.setText(doctor.getName());
        }
        return null;
    }
}
