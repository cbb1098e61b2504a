/*
 * Turns the health screen's tiles into navigation. The click bindings call one handler per tile,
 * and each handler starts an activity. The input and monitor tiles open their screens directly.
 * The fetal-heart tile and the seven chart tiles first ask MyApplication whether a user is logged
 * in. If so, a chart tile opens ChartActivity with an int extra "type" whose value is different
 * for each tile, from 1 to 7. If not, a two-button dialog offers to open LoginActivity.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.ChartActivity;
import com.tortalix.pregnancyandroid.activity.FetalHeartHistoryActivity;
import com.tortalix.pregnancyandroid.activity.HealthMonitorActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.ManualInputActivity;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;

/**
 * Holds no state besides the injected views. Every decision reads the login flag at click time, so
 * logging in while this screen is open takes effect on the next tap.
 */
public class HealthFragment extends BaseFragment {

    /**
     * The nine RelativeLayout fields are filled by the view injector and nulled on reset. No
     * handler reads them; the tiles act only through their click bindings.
     */
    @InjectView(R.id.rl_health_bs)
    RelativeLayout rl_health_bs;

    @InjectView(R.id.rl_health_jc)
    RelativeLayout rl_health_jc;

    @InjectView(R.id.rl_health_sm)
    RelativeLayout rl_health_sm;

    @InjectView(R.id.rl_health_tw)
    RelativeLayout rl_health_tw;

    @InjectView(R.id.rl_health_tx)
    RelativeLayout rl_health_tx;

    @InjectView(R.id.rl_health_tz)
    RelativeLayout rl_health_tz;

    @InjectView(R.id.rl_health_xt)
    RelativeLayout rl_health_xt;

    @InjectView(R.id.rl_health_xy)
    RelativeLayout rl_health_xy;

    @InjectView(R.id.rl_health_zl)
    RelativeLayout rl_health_zl;

    /**
     * The fragment_health layout must contain every id bound for this class, including
     * rl_health_input and rl_fetal_heart, because each lookup is a required one.
     */
    @Override
    protected int layoutResId() {
        return R.layout.fragment_health;
    }

    /**
     * Opens ManualInputActivity with no login check, unlike the chart tiles.
     */
    @OnClick(R.id.rl_health_input)
    void onClickInput() {
        Intent intent = new Intent(getActivity(), ManualInputActivity.class);
        startActivity(intent);
    }

    /**
     * Opens HealthMonitorActivity directly, also without a login check.
     */
    @OnClick(R.id.rl_health_jc)
    void onClickMonitor() {
        Intent intent = new Intent(getActivity(), HealthMonitorActivity.class);
        startActivity(intent);
    }

    /**
     * This tile is login-gated, like the seven chart tiles, but its target is
     * FetalHeartHistoryActivity and it passes no extra.
     */
    @OnClick(R.id.rl_fetal_heart)
    void onClickFetalHeart() {
        // isLogin is queried on every tap, so the result follows the current session state.
        if (MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), FetalHeartHistoryActivity.class);
            startActivity(intent);
        } else {
            // The first listener opens the login screen. The second has an empty body, so choosing
            // it starts nothing.
            MessageUtils.showMsgDialogClick(getActivity(), "是否立即登录？", "该功能需要登陆后才能使用",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getActivity() is called when the dialog button is pressed, not when
                            // the tile was tapped.
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            // The login screen is the only launch in this class that gets the
                            // AnimUtils transition; the chart and history screens open without it.
                            AnimUtils.inRightOutleft(getActivity());
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
        }
    }

    /**
     * Handler for rl_health_xy, which passes type 5 when logged in. The other chart handlers
     * differ only in this value.
     */
    @OnClick(R.id.rl_health_xy)
    void onClickBP() {
        if (MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), ChartActivity.class);
            // Each chart tile passes its own value from 1 to 7, so reusing a value would make two
            // tiles open ChartActivity with the same type.
            intent.putExtra("type", 5);
            startActivity(intent);
        } else {
            // This login prompt is the same in all eight gated handlers, so a change to its
            // wording or target must be made in each of them.
            MessageUtils.showMsgDialogClick(getActivity(), "是否立即登录？", "该功能需要登陆后才能使用",
                    new View.OnClickListener() {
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

    /**
     * Handler for rl_health_xt, which passes type 7 when logged in.
     */
    @OnClick(R.id.rl_health_xt)
    void onClickBG() {
        if (MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), ChartActivity.class);
            intent.putExtra("type", 7);
            startActivity(intent);
        } else {
            MessageUtils.showMsgDialogClick(getActivity(), "是否立即登录？", "该功能需要登陆后才能使用",
                    new View.OnClickListener() {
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

    /**
     * Handler for rl_health_tz, which passes type 6.
     */
    @OnClick(R.id.rl_health_tz)
    void onClickWT() {
        if (MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), ChartActivity.class);
            intent.putExtra("type", 6);
            startActivity(intent);
        } else {
            MessageUtils.showMsgDialogClick(getActivity(), "是否立即登录？", "该功能需要登陆后才能使用",
                    new View.OnClickListener() {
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

    /**
     * Handler for rl_health_tw, which passes type 4.
     */
    @OnClick(R.id.rl_health_tw)
    void onClickTMP() {
        if (MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), ChartActivity.class);
            intent.putExtra("type", 4);
            startActivity(intent);
        } else {
            MessageUtils.showMsgDialogClick(getActivity(), "是否立即登录？", "该功能需要登陆后才能使用",
                    new View.OnClickListener() {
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

    /**
     * Handler for rl_health_bs, which passes type 1.
     */
    @OnClick(R.id.rl_health_bs)
    void onClickWalk() {
        if (MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), ChartActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            MessageUtils.showMsgDialogClick(getActivity(), "是否立即登录？", "该功能需要登陆后才能使用",
                    new View.OnClickListener() {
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

    /**
     * Handler for rl_health_sm, which passes type 3.
     */
    @OnClick(R.id.rl_health_sm)
    void onClickSleep() {
        if (MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), ChartActivity.class);
            intent.putExtra("type", 3);
            startActivity(intent);
        } else {
            MessageUtils.showMsgDialogClick(getActivity(), "是否立即登录？", "该功能需要登陆后才能使用",
                    new View.OnClickListener() {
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

    /**
     * Handler for rl_health_zl, which passes type 2, the last of the seven distinct values.
     */
    @OnClick(R.id.rl_health_zl)
    void onClickStand() {
        if (MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), ChartActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        } else {
            // As in every gated handler, the login screen opens only from the dialog's first
            // button, never automatically.
            MessageUtils.showMsgDialogClick(getActivity(), "是否立即登录？", "该功能需要登陆后才能使用",
                    new View.OnClickListener() {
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
