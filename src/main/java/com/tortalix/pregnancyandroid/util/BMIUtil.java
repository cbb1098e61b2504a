package com.tortalix.pregnancyandroid.util;

/**
 * Body mass index from height (cm) and weight (kg), and its state by the Chinese adult bands.
 */
public class BMIUtil {
    public static double bmi(double heightCm, double weightKg) {
        double m = heightCm / 100;
        return weightKg / (m * m);
    }

    public static String weightState(double bmi) {
        if (bmi < 18.5) return "偏瘦";
        if (bmi < 24) return "正常";
        if (bmi < 28) return "超重";
        return "肥胖";
    }
}
