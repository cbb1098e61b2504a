package com.soltalio.devicehttp.parse;

import java.util.List;

/**
 * The device types the user picked on the guide page.
 */
public class SaveUserTypesParse {
    public String userId;
    public List<SaveUserTypesDetailsParse> typeList;
}
