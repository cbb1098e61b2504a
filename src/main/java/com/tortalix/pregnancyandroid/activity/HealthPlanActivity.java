/*
 * Builds a tabbed health-plan screen with one tab for the mother and one for each child the server
 * returns. init sets the title, shows a progress dialog and requests the current user's children.
 * The callback in reqListChild fills the RadioGroup with tab buttons and the fragments list with
 * pages, adding them in the same order so that button i matches fragments.get(i). A ViewPager is
 * then bound to that list, and listeners on the pager and the group forward a selection in either
 * one to the other.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.fragment.BabyPlanListFragment;
import com.tortalix.pregnancyandroid.fragment.GravidaPlanListFragment;
import com.tortalix.pregnancyandroid.model.GravidaChildren;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthPlanActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.rg)
    RadioGroup rg;
    @InjectView(R.id.vp)
    ViewPager vp;
    @InjectView(R.id.hsv)
    HorizontalScrollView hsv;
    /**
     * Pages for the ViewPager, in the same order as the buttons added to rg; index 0 is the
     * mother's plan.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected int layoutResId() {
        return R.layout.activity_health_plan;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("健康管理计划");
        openProDialog("");
        // Sends the logged-in user's id as gravidaID. The reply is handled in reqListChild's
        // onPostExecute, which also closes the dialog opened here.
        reqListChild(MyApplication.getInstance().getUser_2().getId(), URLUtils.URL_LIST_CHILD);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    /**
     * Posts gravidaID to url on a BaseAsyncTask and builds the tabs and pages from the reply. A
     * null reply shows a connection failure, and a success value other than 0 shows the server's
     * err text.
     */
    void reqListChild(int gravidaID, String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("gravidaID", String.valueOf(gravidaID));
        new BaseAsyncTask(map, url) {

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                // Closed before any branch, so the dialog goes away on every outcome, including a
                // null reply.
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (null != jsonObject) {
                    if (jsonObject.getInteger("success") == 0) {
                        // data is parsed as a list of children. A null list is tolerated by the
                        // loop condition below, which leaves just the mother's tab.
                        List<GravidaChildren> traffics = JSON.parseArray(jsonObject
                                .getString("data"), GravidaChildren.class);
                        //妈妈计划
                        RadioButton rb = (RadioButton) View.inflate(oThis, R.layout.item_rb_tab_plan, null);
                        // The mother's tab is added first, so index 0 of both rg and fragments
                        // refers to GravidaPlanListFragment.
                        rb.setText("我");
                        rg.addView(rb);
                        fragments.add(new GravidaPlanListFragment());
                        for (int i = 0; traffics != null && i < traffics.size(); i++) {
                            RadioButton radioButton = (RadioButton) View.inflate(oThis, R.layout.item_rb_tab_plan, null);
                            radioButton.setText(traffics.get(i).getNick());
                            rg.addView(radioButton);
                            BabyPlanListFragment doctorsFragment = new BabyPlanListFragment();
                            Bundle bundle = new Bundle();
                            // Each child page receives its GravidaChildren record under the
                            // "child" key.
                            bundle.putSerializable("child", traffics.get(i));
                            doctorsFragment.setArguments(bundle);
                            fragments.add(doctorsFragment);
                        }
                        // With up to 3 tabs the screen width is split evenly; with more, each tab
                        // is screenwidth / 3.5 wide and the rest scroll in hsv. For example, a
                        // 1080 width gives 540 each for 2 tabs and (int) 308.57 = 308 each for 5
                        // tabs.
                        for (int i = 0; i < rg.getChildCount(); i++) {
                            RadioGroup.LayoutParams layoutParameter = new RadioGroup.LayoutParams(
                                    (int) (screenwidth / (rg.getChildCount() > 3 ? 3.5 : rg.getChildCount())),
                                    RadioGroup.LayoutParams.WRAP_CONTENT);
                            rg.getChildAt(i).setLayoutParams(layoutParameter);
                        }
                        // getItem returns the fragment instances held in fragments, and getCount
                        // reads the list size directly.
                        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return fragments.get(position);
                            }

                            @Override
                            public int getCount() {
                                return fragments.size();
                            }
                        });
                        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Swiping checks the button at the same index. This fires the
                                // checked-change listener, which sets the same page again and
                                // scrolls the tab strip.
                                rg.check(rg.getChildAt(position).getId());
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                                // Scrolls so the checked button's right edge lines up with the
                                // screen's right side. For example, a right edge at 1234 with
                                // screenwidth 1080 scrolls to 154. A negative x for buttons on the
                                // first screen is clamped to 0 by the scroll view.
                                hsv.smoothScrollTo(rb.getRight() - screenwidth, 0);
                                // Picks the page by the button's index, which relies on the button
                                // and page order matching.
                                vp.setCurrentItem(group.indexOfChild(rb));
                            }
                        });
                        // Runs after both listeners are set, so the onCheckedChanged it triggers
                        // shows the mother's page and scrolls the strip.
                        rg.check(rg.getChildAt(0).getId());
                    } else {
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
