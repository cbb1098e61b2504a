package com.syteza.ngaripatient.home.data;

import android.app.Activity;

/**
 * Slide-image helper of the home page; the page only creates it.
 */
public class SlideImageLayout {
    public SlideImageLayout(Activity activity) {
    }
}
