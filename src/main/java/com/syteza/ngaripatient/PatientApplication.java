package com.syteza.ngaripatient;

import com.android.sys.component.SysApplication;

/**
 * The patient module's view of the running Application (the app's Application class extends this).
 */
public class PatientApplication extends SysApplication {
    public static PatientApplication getInstance() {
        return (PatientApplication) mInstanc;
    }
}
