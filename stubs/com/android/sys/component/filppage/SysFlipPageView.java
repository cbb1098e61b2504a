// Replacement for the patient framework's SysFlipPageView: a banner fragment that shows each image with its
// title in turn (every 3 s once started); a tap opens the banner's link.
package com.android.sys.component.filppage;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class SysFlipPageView extends Fragment {
    private String[] titles = new String[0];
    private String[] imgUrls = new String[0];
    private String[] clickUrls = new String[0];
    private int current;
    private ImageView image;
    private TextView title;
    private final Handler handler = new Handler();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(current + 1);
            handler.postDelayed(this, 3000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        title = new TextView(inflater.getContext());
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x80000000);
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        root.addView(title, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current < clickUrls.length && !TextUtils.isEmpty(clickUrls[current])) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrls[current])));
                }
            }
        });
        return root;
    }

    public void setTitleArray(String[] arr) {
        titles = arr;
    }

    public void setImgUrlArray(String[] arr) {
        imgUrls = arr;
    }

    public void setClickUrlArray(String[] arr) {
        clickUrls = arr;
    }

    /** Shows the first banner and starts turning. */
    public void startVender() {
        handler.removeCallbacks(next);
        show(0);
        handler.postDelayed(next, 3000);
    }

    private void show(int index) {
        if (image == null || imgUrls.length == 0) return;
        current = index % imgUrls.length;
        title.setText(current < titles.length ? titles[current] : "");
        if (!TextUtils.isEmpty(imgUrls[current])) {
            Picasso.with(getActivity()).load(imgUrls[current]).into(image);
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(next);
        super.onDestroyView();
    }
}
