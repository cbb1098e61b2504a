package com.tortalix.pregnancyandroid.decorators;

import android.content.Context;
import android.graphics.Color;

/**
 * Marks the predicted period days with a light pink disc.
 */
public class PredictedPeriodDecorator extends RecordedPeriodDecorator {

    public PredictedPeriodDecorator(Context context, MenstrualUtil menstrualUtil) {
        super(menstrualUtil, 2, Color.rgb(0xFF, 0xC8, 0xD4));
    }
}
