/*
 * Binds each cell of the main grid to one MainActivity.ModuleItem from the base adapter's mData
 * list, showing the item's icon resource as the background of one view and its description as the
 * text of another.
 */
package com.syteza.ngaripatient.home.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.sys.component.adapter.AppBaseAdapter;
import com.syteza.ngaripatient.R;
import com.syteza.ngaripatient.home.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class MainGridViewAdapter extends AppBaseAdapter<MainActivity.ModuleItem> {
    public MainGridViewAdapter(Context cxt, List<MainActivity.ModuleItem> data, int layoutRecource) {
        super(cxt, data, layoutRecource);
    }

    @Override
    public ArrayList<Integer> bindViewData(int position, View v, ViewGroup p, int layoutRecource) {
        // Both views are looked up inside the row view v, so the layout passed as layoutRecource
        // must contain R.id.icon_main and R.id.tv_title.
        ImageView icon_main = ((ImageView) v.findViewById(R.id.icon_main));
        TextView tv_title = ((TextView) v.findViewById(R.id.tv_title));
        // Any failure, such as a position past the end of mData, is only printed and leaves the
        // cell showing what it held before.
        try {
            MainActivity.ModuleItem menu = mData.get(position);
            icon_main.setBackgroundResource(menu.iconResId);
            tv_title.setText(menu.description);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
