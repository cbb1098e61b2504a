/*
 * Lists Bluetooth devices, showing each device's name and, from the first five letters of that
 * name, a device icon and label. getView inflates item_heart_device only when there is no row to
 * reuse and keeps the ViewHolder in the view's tag.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tortalix.pregnancyandroid.R;

import java.util.List;

public class HeartDeviceAdapter extends BaseAdapter<BluetoothDevice> {


    public HeartDeviceAdapter(Context ctx, List<BluetoothDevice> list) {
        super(ctx, list);

    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {
        @InjectView(R.id.tv_type)
        TextView tvType;
        @InjectView(R.id.iv_type)
        ImageView ivType;
        @InjectView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_heart_device, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        BluetoothDevice device = getItem(position);

        vh.tvName.setText(device.getName());

        // Needs a non-null name of at least five characters or this throws. Lowercasing makes the
        // match case-insensitive, so IFM10 and ifm10 both match.
        String prefix = device.getName().substring(0, 5).toLowerCase();

        if ("ifm10".equals(prefix)) {
            vh.ivType.setImageResource(R.drawable.img_fh_device1);
            vh.tvType.setText("胎儿心率仪");
        } else if ("lcefm".equals(prefix)) {
            vh.ivType.setImageResource(R.drawable.img_fh_device0);
            vh.tvType.setText("胎心监护仪");
        } else {
            // Clearing both views stops a recycled row from keeping the previous device's icon and
            // label.
            vh.ivType.setImageDrawable(null);
            vh.tvType.setText("");
        }

        return convertView;
    }
}
