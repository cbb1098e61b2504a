// Replacement for the patient framework's DateTimeHelper: age in whole years.
package com.android.sys.utils;

import java.util.Calendar;
import java.util.Date;

public class DateTimeHelper {
    public static String getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return String.valueOf(Math.max(age, 0));
    }
}
