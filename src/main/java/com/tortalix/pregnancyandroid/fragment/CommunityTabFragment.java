/*
 * Shows the community tab, whose content depends on login, chosen hospital and area, read from
 * MyApplication's user. init and the bus events run the same gate. No login or no hospital shows a
 * hint with a go button, no area shows a second hint, and otherwise reqBlocks fetches the area's
 * blocks. reqBlocks builds one radio button and one CommunityListFragment per block, plus a
 * leading block with id 0. Selecting a button swaps the child fragment and moves the ivBottom
 * underline. The rg children, fragments and currentIndex share positions, so a change to one must
 * keep the others in step.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.HospitalActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.PublishTopicActivity;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.CommunityBlock;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityTabFragment extends BaseFragment {

    /**
     * Display width in pixels, read once in init; it sets the underline's width and its left
     * margin for each tab.
     */
    int screenwidth;
    /**
     * Position of the visible tab in both rg and fragments; it starts at 0, matching the first
     * fragment that reqBlocks adds.
     */
    private int currentIndex;

    @InjectView(R.id.ll_action_left)
    LinearLayout llActionLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.iv_action_right)
    ImageView ivActionRight;
    @InjectView(R.id.rg)
    RadioGroup rg;
    @InjectView(R.id.iv_bottom)
    ImageView ivBottom;
    @InjectView(R.id.ll_tab)
    LinearLayout llTab;
    @InjectView(R.id.btn_go)
    Button btnGo;
    @InjectView(R.id.ll_hint)
    LinearLayout llHint;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.ll_hint2)
    LinearLayout llHint2;

    /**
     * Blocks for the current area, read back from preferences, with the leading id-0 block
     * inserted at position 0.
     */
    List<CommunityBlock> communityBlocks;
    /**
     * Holds one fragment per radio button in the same order. The change listener finds the
     * fragment for a checked button through this list's index.
     */
    List<CommunityListFragment> fragments = new ArrayList<>();


    @Override
    protected int layoutResId() {
        return R.layout.activity_community;
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        llActionLeft.setVisibility(View.GONE);
        tvActionTitle.setText("圈子");
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenwidth = dm.widthPixels;
        // The tab strip stays hidden until reqBlocks gets a non-empty block list.
        llTab.setVisibility(View.GONE);

        // Checks login first, then hospital, then area; only a user with all three reaches the
        // block request.
        if (!MyApplication.getInstance().isLogin()) {
            tvHint.setText("您还未登录");
            btnGo.setText("立即登录");
            llHint.setVisibility(View.VISIBLE);
            llHint2.setVisibility(View.GONE);
        } else if (MyApplication.getInstance().getUser_2().getHospitalID() == null) {
            tvHint.setText("您还未选择医院");
            btnGo.setText("选择医院");
            llHint.setVisibility(View.VISIBLE);
            llHint2.setVisibility(View.GONE);
        } else {
            llHint.setVisibility(View.GONE);
            if (MyApplication.getInstance().getUser_2().getAreaID() == null) {
                llHint2.setVisibility(View.VISIBLE);
                llTab.setVisibility(View.GONE);
            } else {
                llHint2.setVisibility(View.GONE);
                // The progress dialog opened here is closed first thing in reqBlocks'
                // onPostExecute, on every outcome.
                openProDialog("");
                reqBlocks(MyApplication.getInstance().getUser_2().getAreaID(), URLUtils.URLBLOCK);
            }
        }
    }

    @OnClick({R.id.ll_action_left, R.id.iv_action_right})
    public void onClick(View v) {
        // Only the right action icon has a case. It opens topic publishing for a logged-in user
        // and the login screen otherwise.
        switch (v.getId()) {
            case R.id.iv_action_right:
                if (MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), PublishTopicActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @OnClick({R.id.btn_go})
    void onClickGo() {
        // Matches the two hint states set in init; once a hospital is chosen this does nothing.
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else if (MyApplication.getInstance().getUser_2().getHospitalID() == null) {
            startActivity(new Intent(getActivity(), HospitalActivity.class));
        }
    }

    /**
     * Sends areaID as a string parameter to url and builds the tabs from the reply on the UI
     * thread.
     */
    void reqBlocks(int areaID, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("areaID", String.valueOf(areaID));
        new BaseAsyncTask(params, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        // The parsed list is saved under the "blocks" preference key and then
                        // parsed again from that stored string, so the tabs come from what was
                        // saved.
                        communityBlocks = JSON.parseArray(jsonObject.getString("data"), CommunityBlock.class);
                        sp.edit().putString("blocks", JSON.toJSONString(communityBlocks)).commit();
                        communityBlocks = JSON.parseArray(sp.getString("blocks", "[]"), CommunityBlock.class);
                        // With no blocks, the area hint shows and the tabs and publish icon are
                        // hidden.
                        if (communityBlocks.isEmpty()) {
                            llHint2.setVisibility(View.VISIBLE);
                            llTab.setVisibility(View.GONE);
                            ivActionRight.setVisibility(View.GONE);
                        } else {
                            ivActionRight.setImageResource(R.drawable.add_public);
                            ivActionRight.setVisibility(View.VISIBLE);
                            // Adds a block with id 0 at the front so it becomes the first tab. For
                            // example, three blocks from the server give four tabs and four
                            // fragments.
                            CommunityBlock cb = new CommunityBlock(0);
                            cb.setBlockName("最新");
                            communityBlocks.add(0, cb);
                            // Each pass appends one radio button and its matching fragment, which
                            // keeps rg and fragments aligned by index. Each fragment gets its
                            // block under the "block" argument.
                            for (int i = 0; i < communityBlocks.size(); i++) {
                                RadioButton rb = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.item_rb_tab_community, null);
                                rb.setText(communityBlocks.get(i).getBlockName());
                                rg.addView(rb);
                                CommunityListFragment communityListFragment = new CommunityListFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("block", communityBlocks.get(i));
                                communityListFragment.setArguments(bundle);
                                fragments.add(communityListFragment);
                            }
                            // Width 0 with weight 1 gives every button an equal share of the row.
                            for (int i = 0; i < rg.getChildCount(); i++) {
                                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1);
                                rg.getChildAt(i).setLayoutParams(layoutParams);
                            }
                            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // The checked button's position among rg's children is the
                                    // index of its fragment.
                                    int index = rg.indexOfChild(rg.findViewById(checkedId));
                                    if (currentIndex != index) {
                                        FragmentTransaction trx = getChildFragmentManager().beginTransaction();
                                        trx.hide(fragments.get(currentIndex));
                                        // A fragment is added to the container the first time its
                                        // tab is picked; after that it is only shown or hidden.
                                        if (!getChildFragmentManager().getFragments().contains(fragments.get(index))) {
                                            trx.add(R.id.fl, fragments.get(index));
                                        }
                                        trx.show(fragments.get(index));
                                        trx.commit();
                                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivBottom.getLayoutParams();
                                        // For example, a 1080-pixel screen with four tabs and
                                        // index 2 gives a margin of 1080*2/4 = 540. The existing
                                        // layout params object is changed in place.
                                        lp.leftMargin = screenwidth * index / fragments.size();
                                        currentIndex = index;
                                    }
                                }
                            });
                            // Only the first fragment is added up front. commitAllowingStateLoss
                            // does not throw if the result arrives after the fragment's state was
                            // saved.
                            getChildFragmentManager().beginTransaction().add(R.id.fl, fragments.get(0)).commitAllowingStateLoss();
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivBottom.getLayoutParams();
                            // Underline width is one tab's share, for example 1080/4 = 270 pixels.
                            lp.width = screenwidth / fragments.size();
                            ivBottom.setLayoutParams(lp);
                            llTab.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A non-zero success code shows the server's "err" text.
                        ToastUtils.showToast(getActivity(), jsonObject.getString("err"));
                    }
                } else {
                    // A null reply is reported as a failure to reach the server.
                    ToastUtils.showToast(getActivity(), "服务器连接失败");
                }

            }
        }.execute();
    }

    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        if (busEvent.getCode().equals("ON_LOG_IN")) {
            if (MyApplication.getInstance().getUser_2().getHospitalID() == null) {
                tvHint.setText("您还未选择医院");
                btnGo.setText("选择医院");
                llHint.setVisibility(View.VISIBLE);
            } else {
                llHint.setVisibility(View.GONE);
                if (MyApplication.getInstance().getUser_2().getAreaID() == null) {
                    llHint2.setVisibility(View.VISIBLE);
                    llTab.setVisibility(View.GONE);
                } else {
                    llHint2.setVisibility(View.GONE);
                    openProDialog("");
                    reqBlocks(MyApplication.getInstance().getUser_2().getAreaID(), URLUtils.URLBLOCK);
                }
            }
        } else if (busEvent.getCode().equals("ON_SELECT_HOSPITAL")) {
            // The underline margin and currentIndex go back to 0 so the new tab set starts from
            // its first tab.
            if (rg.getChildCount() > 0) {
                rg.removeAllViews();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivBottom.getLayoutParams();
                lp.leftMargin=0;
                // the tab list is rebuilt, so selection restarts at the first tab
                currentIndex = 0;
            }
            // Each old child fragment is removed and the list cleared, so the fragments that
            // reqBlocks appends start again at index 0, in line with the new buttons.
            if (!fragments.isEmpty()) {
                for (Fragment fragment : fragments) {
                    getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
                fragments.clear();
            }
            // A hospital has just been chosen, so the first hint no longer applies.
            llHint.setVisibility(View.GONE);
            if (MyApplication.getInstance().getUser_2().getAreaID() == null) {
                llHint2.setVisibility(View.VISIBLE);
                llTab.setVisibility(View.GONE);
                // With no area, the publish icon is hidden along with the tabs, as when the block
                // list is empty.
                ivActionRight.setVisibility(View.GONE);
            } else {
                llHint2.setVisibility(View.GONE);
                openProDialog("");
                reqBlocks(MyApplication.getInstance().getUser_2().getAreaID(), URLUtils.URLBLOCK);
            }
        }
    }

}
