/*
 * Shared fragment lifecycle: onCreate opens the app's preferences and registers the fragment on
 * the event bus. onCreateView inflates the subclass's layout and injects its views, and
 * onViewCreated then calls init for subclass setup. The bus registration lasts until onDestroy, so
 * a subscriber may get events before init has run; the subclasses here check their views for null
 * first. openProDialog and closeProDialog share one lazily created progress dialog.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.activity.BaseActivity;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.widget.CustomProgressDialog;

/**
 * Fragment基类：布局、ButterKnife注入、总线注册、进度框
 */
public abstract class BaseFragment extends Fragment {

    protected String tag = getClass().getSimpleName();

    protected SharedPreferences sp;

    protected CustomProgressDialog proDialog;

    /**
     * 获取界面布局id
     */
    protected abstract int layoutResId();

    /**
     * 初始化数据，视图注入之后调用
     */
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getActivity().getSharedPreferences(BaseActivity.PREFERENCE_NAME, Context.MODE_PRIVATE);
        BusProvider.getBus().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutResId(), container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getBus().unregister(this);
    }

    public void openProDialog(String msg) {
        // An empty or null message shows the default loading text.
        if (TextUtils.isEmpty(msg))
            msg = "加载中";
        // Created once and reused afterwards; the back key can cancel it, but touches outside
        // cannot.
        if (proDialog == null) {
            proDialog = CustomProgressDialog.createDialog(getActivity());
            proDialog.setCancelable(true);
            proDialog.setCanceledOnTouchOutside(false);
        }
        proDialog.setMessage(msg);
        proDialog.show();
    }

    public void closeProDialog() {
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
    }
}
