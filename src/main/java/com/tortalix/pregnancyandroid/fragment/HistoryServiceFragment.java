/*
 * Shows a screen with two rows that open HistoryInquiryServiceActivity and
 * HistoryFaceServiceActivity. Each click handler checks the application-wide login state first. A
 * logged-in user goes straight to the matching activity. Anyone else gets a confirmation dialog:
 * its confirm button opens the login screen with a slide animation, and its cancel button does
 * nothing. The rows and their click handlers are wired up by the view injector, not by code in
 * this class.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.HistoryFaceServiceActivity;
import com.tortalix.pregnancyandroid.activity.HistoryInquiryServiceActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;

public class HistoryServiceFragment extends BaseFragment {

    @InjectView(R.id.ll_pictureConsuit)
    LinearLayout ll_pictureConsuit;
    @InjectView(R.id.ll_historyServer)
    LinearLayout ll_historyServer;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_history_service;
    }

    /**
     * Bound to the ll_pictureConsuit row. The login check runs on every click, so a logout
     * elsewhere takes effect here at once.
     */
    @OnClick(R.id.ll_pictureConsuit)
    void onClickInquiry() {
        if (MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), HistoryInquiryServiceActivity.class);
            startActivity(intent);
        } else {
            // The dialog asks whether to log in now and says the feature needs a login. After
            // logging in, the user has to tap the row again, because nothing reopens the history
            // screen automatically.
            MessageUtils.showMsgDialogClick(getActivity(), "是否立即登录？", "该功能需要登陆后才能使用", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    AnimUtils.inRightOutleft(getActivity());
                }

            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }

            });
        }
    }

    @OnClick(R.id.ll_historyServer)
    void onClickFace() {
        if (MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), HistoryFaceServiceActivity.class);
            startActivity(intent);
        } else {
            MessageUtils.showMsgDialogClick(getActivity(), "是否立即登录？", "该功能需要登陆后才能使用", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    AnimUtils.inRightOutleft(getActivity());
                }

            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }

            });
        }
    }

}
