/*
 * Avatar loader for patients, using Picasso. A light-grey drawable stands in when there is no
 * patient or no photo, and it is also the placeholder while the image loads.
 */
package com.syteza.ngaripatient.publicmodule;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.syteza.ngaripatient.Config;

import eh.entity.mpi.Patient;

public class PatientUtil {
    /** Loads the patient's photo (Config.HostPhotoUrl + photo), fresh from the server when refresh. */
    public static void showAvatar(Patient patient, ImageView view, boolean refresh) {
        ColorDrawable none = new ColorDrawable(Color.LTGRAY);
        // A null patient is accepted here and simply gets the grey drawable.
        if (patient == null || TextUtils.isEmpty(patient.getPhoto())) {
            view.setImageDrawable(none);
            return;
        }
        RequestCreator r = Picasso.with(view.getContext()).load(Config.HostPhotoUrl + patient.getPhoto()).placeholder(none);
        // Turning off both the memory and the network cache forces a new download, so a changed
        // photo at the same URL is not served from cache.
        if (refresh) {
            r.memoryPolicy(MemoryPolicy.NO_CACHE);
            r.networkPolicy(NetworkPolicy.NO_CACHE);
        }
        r.into(view);
    }
}
