package com.soltalio.devicehttp.parse;

/**
 * One device type the user picked on the guide page.
 */
public class SaveUserTypesDetailsParse {
    public String deviceType;
}
