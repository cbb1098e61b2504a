/*
 * Drives the profile tab: init wires the header and six entry views to one click handler and shows
 * the user's display name. Bus events for log-in, log-out and profile changes refresh that name.
 * Clicks map each entry to its activity, but while no one is logged in every entry except settings
 * goes to LoginActivity instead.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.HealthActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.PersonInfoActivity;
import com.tortalix.pregnancyandroid.activity.ServiceActivity;
import com.tortalix.pregnancyandroid.activity.SettingActivity;
import com.tortalix.pregnancyandroid.activity.SystemMessageActivity;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.wxapi.WXPayEntryActivity;

/**
 * 首页“我的”标签：头部显示昵称，入口为个人资料、我的咨询、我的孕豆、健康监测、系统消息、设置；
 * 除设置外未登录时先去登录
 */
public class PersonInfoFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvName;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_person_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        View v = getView();
        tvName = (TextView) v.findViewById(R.id.tv_me_name);
        int[] ids = {R.id.ll_me_head, R.id.tv_me_info, R.id.tv_me_service, R.id.tv_me_coin, R.id.tv_me_health, R.id.tv_me_message, R.id.tv_me_setting};
        // Every listed id must exist in the inflated layout, or findViewById returns null here.
        for (int id : ids)
            v.findViewById(id).setOnClickListener(this);
        showUser();
    }

    void showUser() {
        if (!MyApplication.getInstance().isLogin()) {
            tvName.setText("点击登录");
            return;
        }
        Gravida user = MyApplication.getInstance().getUser_2();
        // The display name falls back in order: nickname if non-empty, else name if non-empty,
        // else mobile number. For example, an empty nick and an empty name show the mobile.
        tvName.setText(!TextUtils.isEmpty(user.getNick()) ? user.getNick() : TextUtils.isEmpty(user.getName()) ? user.getMobile() : user.getName());
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        switch (v.getId()) {
            case R.id.tv_me_service:
                target = ServiceActivity.class;
                break;
            case R.id.tv_me_coin:
                target = WXPayEntryActivity.class;
                break;
            case R.id.tv_me_health:
                target = HealthActivity.class;
                break;
            case R.id.tv_me_message:
                target = SystemMessageActivity.class;
                break;
            case R.id.tv_me_setting:
                // Settings open without a login check, so this case returns before the shared
                // start below.
                startActivity(new Intent(getActivity(), SettingActivity.class));
                return;
            default:
                // Covers the header and the profile-info entry, both of which lead to
                // PersonInfoActivity.
                target = PersonInfoActivity.class;
        }
        startActivity(new Intent(getActivity(), MyApplication.getInstance().isLogin() ? target : LoginActivity.class));
    }

    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        // tvName is null until init runs, while the bus registration from onCreate may already
        // deliver events.
        if (tvName != null && ("ON_LOG_IN".equals(busEvent.getCode()) || "ON_LOG_OUT".equals(busEvent.getCode())
                || "ON_GRAVIDA_INFO_CHANGED".equals(busEvent.getCode())))
            showUser();
    }
}
