package com.syteza.ngaripatient.publicmodule.selectdoctor;

import com.syteza.ngaripatient.http.DicItem;

/**
 * Posted on EventBus when an area has been chosen; sRequestActivity names the screen that asked.
 */
public class SelectAreaAddressEvent {
    public static Class<?> sRequestActivity;
    public DicItem dicItem;
}
