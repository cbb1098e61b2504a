// Replacement for the patient framework's BaseRecyclerViewAdapter: only named as a field type by the code.
package com.android.sys.component.adapter;

public abstract class BaseRecyclerViewAdapter<T> {
}
