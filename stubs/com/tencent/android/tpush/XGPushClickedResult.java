// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush): a clicked notification and its custom
// content (JSON).
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushClickedResult implements Serializable {
    private final String customContent;

    public XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
