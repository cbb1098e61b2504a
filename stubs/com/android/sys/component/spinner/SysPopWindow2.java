// Replacement for the patient framework's SysPopWindow2: only named as a field type by the code.
package com.android.sys.component.spinner;

import android.widget.PopupWindow;

public class SysPopWindow2 extends PopupWindow {
}
