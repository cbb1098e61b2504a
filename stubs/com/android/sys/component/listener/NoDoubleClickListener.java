// Replacement for the patient framework's NoDoubleClickListener: passes on a click unless it follows the
// last one within a second.
package com.android.sys.component.listener;

import android.os.SystemClock;
import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    private long last;

    public abstract void onClickInternal(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (last == 0 || now - last >= 1000) {
            last = now;
            onClickInternal(v);
        }
    }
}
