package com.syteza.ngaripatient.publicmodule;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.syteza.ngaripatient.Config;

import eh.entity.base.Doctor;

public class DoctorUtil {
    /** Loads the doctor's photo (Config.HostPhotoUrl + photo); a grey disc stands in while there is none. */
    public static void showAvatar(Doctor doctor, ImageView view) {
        ColorDrawable none = new ColorDrawable(Color.LTGRAY);
        if (TextUtils.isEmpty(doctor.getPhoto())) {
            view.setImageDrawable(none);
        } else {
            Picasso.with(view.getContext()).load(Config.HostPhotoUrl + doctor.getPhoto()).placeholder(none).into(view);
        }
    }
}
