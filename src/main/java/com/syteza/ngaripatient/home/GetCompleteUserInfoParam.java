package com.syteza.ngaripatient.home;

/**
 * Posted on EventBus when the patient's details have been completed; mGetCompleteUserInfoParamClass names
 * the screen that waits for it.
 */
public class GetCompleteUserInfoParam {
    public static Class<?> mGetCompleteUserInfoParamClass;
}
