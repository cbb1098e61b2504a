/*
 * Shows a list of image URLs full screen in a ViewPager, starting at a given index and keeping a
 * "current/total" counter in step with page changes. The intent extras supply the list and start
 * position; the inner adapter inflates a page per URL, loads it with Picasso and hides the spinner
 * once the image arrives. Tapping an image reaches this activity's onClick, which closes it.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.BasePagerAdapter;

import java.util.List;

/**
 * 全屏图片显示Activity
 */
public class ImgPagerActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.vp_img)
    ViewPager vpImg;
    @InjectView(R.id.tv_pageNo)
    TextView tvPageNo;
    @Override
    protected int layoutResId() {
        return R.layout.activity_img_pager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // The caller must put the URL list under "list" and a zero-based start index under
        // "position".
        final List<String> list = bundle.getStringArrayList("list");
        int position = bundle.getInt("position");

        ImgPagerAdapter adapter = new ImgPagerAdapter(this, list);
        vpImg.setAdapter(adapter);
        vpImg.setCurrentItem(position);
        // Set by hand because the listener is added after setCurrentItem and so never reports the
        // start page; position 2 of 5 URLs reads "3/5".
        tvPageNo.setText(String.format("%d/%d", position + 1, list.size()));

        vpImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvPageNo.setText(String.format("%d/%d", position + 1, list.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    public class ImgPagerAdapter extends BasePagerAdapter<String> {
        public ImgPagerAdapter(Context ctx, List<String> list) {
            super(ctx, list);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(ctx, R.layout.item_full_img, null);
            final ViewHolder holder = new ViewHolder(view);

            // Each image is scaled down to fit inside a 720 by 1280 box with its aspect ratio
            // kept.
            Picasso.with(ctx)
                    .load(list.get(position))
                    .resize(720, 1280)
                    .centerInside()
                    .into(holder.ivImg, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.pbLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {

                        }
                    });

            // The activity implements View.OnClickListener, so image taps go to its onClick, which
            // finishes it.
            holder.ivImg.setOnClickListener((View.OnClickListener) oThis);
            // The page must be added to the container here, since the returned view is also the
            // object the pager uses to track this page.
            container.addView(view);
            return view;
        }

        class ViewHolder {
            @InjectView(R.id.iv_img)
            ImageView ivImg;
            @InjectView(R.id.pb_loading)
            ProgressBar pbLoading;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
