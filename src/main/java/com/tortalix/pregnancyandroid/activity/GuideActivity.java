/*
 * Shows a five-page swipeable image guide with a dot indicator, then routes the user on. init
 * builds one dot per image, gives the pager an adapter that loads each image with Picasso, and
 * keeps the dots and go view in step with the selected page. It also records in preferences that
 * the guide was shown. onClickGo closes the guide and opens either the state selection screen or
 * the main screen, depending on login and saved state.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.BasePagerAdapter;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.Gravida;

import java.util.Arrays;

public class GuideActivity extends BaseActivity {

    @InjectView(R.id.vp)
    ViewPager vp;
    @InjectView(R.id.ll_dots)
    LinearLayout llDots;
    @InjectView(R.id.tv_go)
    TextView tvGo;

    @Override
    protected int layoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The dot loop and the adapter both use this array, so the number of dots always equals
        // the number of pages.
        Integer[] drawableResId = new Integer[]{
                R.drawable.guide_1,
                R.drawable.guide_2,
                R.drawable.guide_3,
                R.drawable.guide_4,
                R.drawable.guide_5
        };

        //装载小圆点
        for (int i = 0; i < drawableResId.length; i++) {
            ImageView dot = new ImageView(oThis);
            //选择状态
            if (i == 0) {
                // Only the first dot starts selected, matching the pager's starting page.
                dot.setImageResource(R.drawable.point_selected);
            } else {
                dot.setImageResource(R.drawable.point_unselected);
            }
            //设置间距
            dot.setPadding(5, 5, 5, 5);
            llDots.addView(dot);
        }

        vp.setAdapter(new BasePagerAdapter<Integer>(oThis, Arrays.asList(drawableResId)) {

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(GuideActivity.this.oThis);
                iv.setLayoutParams(new ViewPager.LayoutParams());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);

                // Each list entry is a drawable resource id that Picasso loads into a new
                // full-bleed ImageView.
                Picasso.with(ctx).load(list.get(position).intValue()).into(iv);

                // The page view must be added to the container as well as returned, or the pager
                // shows nothing for that position.
                container.addView(iv);

                return iv;
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < llDots.getChildCount(); i++) {
                    ImageView temp = (ImageView) llDots.getChildAt(i);
                    if (i == position) {
                        temp.setImageResource(R.drawable.point_selected);
                    } else {
                        temp.setImageResource(R.drawable.point_unselected);
                    }
                }

                // With five dots, positions 0 to 3 show the dots and hide the go view. Position 4,
                // the last page, hides the dots and shows the go view.
                if (position < llDots.getChildCount() - 1) {
                    llDots.setVisibility(View.VISIBLE);
                    tvGo.setVisibility(View.INVISIBLE);
                } else {
                    llDots.setVisibility(View.INVISIBLE);
                    tvGo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Written when the guide opens, not when it is finished, so the flag is set even if the
        // user leaves early.
        sp.edit().putInt("guideInt", 1).commit();
    }

    @OnClick(R.id.tv_go)
    void onClickGo() {
        this.finish();
        if (MyApplication.getInstance().isLogin()) {
            // A logged-in user with no state gets state 1, which is saved back to the user
            // preference as JSON.
            if (MyApplication.getInstance().getUser_2().getState() == null) {
                Gravida gravida = MyApplication.getInstance().getUser_2();
                gravida.setState(1);
                sp.edit().putString("user",JSON.toJSONString(gravida)).commit();
            }
            // Without either a last-menstrual or a last-pregnancy id, the user must pick a state
            // first, and backEnabled false is passed to that screen.
            if (MyApplication.getInstance().getUser_2().getLastMenstrualID() == null && MyApplication.getInstance().getUser_2().getLastPregnancyID() == null) {
                startActivity(new Intent(oThis, SelectStateActivity.class).putExtra("backEnabled", false));
            } else {
                startActivity(new Intent(oThis, MainActivity.class));
            }
        } else {
            // When not logged in, the main screen opens only if both state and menstrualLength are
            // already in preferences.
            if (sp.contains("state") && sp.contains("menstrualLength")) {
                startActivity(new Intent(oThis, MainActivity.class));
            } else {
                startActivity(new Intent(oThis, SelectStateActivity.class).putExtra("backEnabled", false));
            }
        }
    }
}
