/*
 * Shows a three-tab guide for one kind of test paper. init reads the paper type from the intent
 * and sets the title from it. It then builds one TestPaperPediaFragment per entry in titles,
 * passing the type and the tab index as arguments, and hands them to a pager adapter that the
 * TabLayout mirrors. The views are bound before init uses them.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.fragment.TestPaperPediaFragment;
import com.tortalix.pregnancyandroid.model.TestPaper;

import java.util.ArrayList;
import java.util.List;

public class TestPaperPediaActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.vp)
    ViewPager vp;

    /**
     * Tab labels; their count decides how many fragments are built, and getPageTitle indexes into
     * this array by position.
     */
    private String[] titles = {"帮助", "示例", "技巧"};
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected int layoutResId() {
        return R.layout.activity_test_paper_pedia;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing "type" extra falls back to the ovulation paper type; any value other than that
        // type gets the pregnancy test title.
        int type = getIntent().getIntExtra("type", TestPaper.paperType_ovu);
        if (type == TestPaper.paperType_ovu) {
            tvActionTitle.setText("排卵试纸百科");
        } else {
            tvActionTitle.setText("验孕试纸百科");
        }
        for (int i = 0; i < titles.length; i++) {
            Fragment fragment = new TestPaperPediaFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // Index 0, 1 or 2 tells each fragment which tab it fills.
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        // The fragments are built once, up front, and the adapter only returns them by position,
        // so list and titles must stay the same length.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Called after the adapter is set, so the tabs take their text from getPageTitle.
        tabLayout.setupWithViewPager(vp);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }
}
