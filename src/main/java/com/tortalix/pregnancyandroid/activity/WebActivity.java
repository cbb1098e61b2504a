/*
 * Hosts a configurable web page. init reads the URL, title, visibility flags and an optional
 * "extra" tag from the launching intent, configures the LJWebView wrapper (JavaScript, DOM
 * storage, app cache, database storage) and loads the URL through a custom WebViewClient. The back
 * key and the back icon walk the page history before finishing, while the close text finishes at
 * once. A receiver registered in init and unregistered in onDestroy closes the page when
 * ACTION_ON_CONFLICT arrives while the user is logged out.
 */
package com.tortalix.pregnancyandroid.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.widget.LJWebView;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity {


    /**
     * Broadcasting this action makes every registered WebActivity check the login state and finish
     * if the user is logged out.
     */
    public static final String ACTION_ON_CONFLICT = "ACTION_ON_CONFLICT";
    @InjectView(R.id.webView)
    LJWebView mLJWebView;
    @InjectView(R.id.tv_action_left)
    TextView tvActionLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.iv_action_right)
    ImageView ivActionRight;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    private String url = "";
    private String title;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private final int TIMEOUT = 10 * 1000;
    private final int TIMEOUT_ERROR = 9527;

    /**
     * Set in init and cleared in onDestroy only while it still points at this activity, so
     * destroying an older page leaves a reference to a newer one, such as the page opened by
     * onClickRight, intact.
     */
    public static WebActivity instance = null;

    private String tempUrl = "";

    /**
     * Both flags default to false and are overwritten from the "titleShow" and "refreshShow"
     * extras in init; they decide whether the title and the refresh icon are visible.
     */
    private boolean titleShow = false;

    private boolean refreshShow = false;

    //用于处理关闭页面逻辑
    BroadcastReceiver receiver = new BroadcastReceiver() {
        // Finishes only when the user is no longer logged in; a broadcast received while logged in
        // leaves the page open.
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!MyApplication.getInstance().isLogin()) {
                WebActivity.this.finish();
            }
        }
    };

    @Override
    protected int layoutResId() {
        return R.layout.webmain;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        registerReceiver(receiver, new IntentFilter(ACTION_ON_CONFLICT));
        url = getIntent().getStringExtra("url");
        instance = this;
        tvActionLeft.setText("关闭");
        ivActionRight.setImageResource(R.drawable.chongxinjiazai_btn);
        ivActionRight.setVisibility(View.GONE);
        // onClickRight checks the same three values again; for any other value the right text
        // keeps its layout default and tapping it does nothing once logged in.
        if ("news".equals(getIntent().getStringExtra("extra")) || "wiki".equals(getIntent().getStringExtra("extra"))
                || "fetal".equals(getIntent().getStringExtra("extra"))){
            tvActionRight.setText("我的收藏");
        }

        mLJWebView.setJavaScriptCanOpenWindowsAutomatically(true);// 是否支持JS打开新窗口
        mLJWebView.setJavaScriptEnabled(true);// 是否打开支持JS功能

        mLJWebView.setPluginsEnabled(true);// 是否打开支持网页上的插件
        mLJWebView.setSupportZoom(false);

        mLJWebView.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mLJWebView.setBlockNetworkImage(false);// 是否直接加载图片
        mLJWebView.setDomStorageEnabled(true);// 允许dom本地存储；或页面存在某些不可预料的问题

        // getDir with mode 0 (MODE_PRIVATE) returns, creating it if needed, an app-private
        // directory; the cache cap below is 5 * 1024 * 1024 = 5,242,880 bytes.
        String netCache = getDir("netCache", 0).getAbsolutePath();

        mLJWebView.setAppCacheEnabled(true);// 开启H5(APPCache)缓存功能
        mLJWebView.setAppCachePath(netCache);// 设置Application Caches缓存目录
        mLJWebView.setAppCacheMaxSize(5*1024*1024);//设置缓存大小


        mLJWebView.setDatabaseEnabled(true);// 开启 database storage API 功能
        mLJWebView.setDomStorageEnabled(true);// 开启 DOM storage engine 功能
        String databasePath = getDir("databases", 0).getPath();
        mLJWebView.setDatabasePath(databasePath);// 设置数据库缓存路径

        // Clearing with true also removes the disk cache, so each opening starts without earlier
        // cached resources even though the cache directory is reused.
        mLJWebView.clearView();
        mLJWebView.clearCache(true);
        mLJWebView.setWebViewClient(new MyWebViewClient());
        if (getIntent() != null) {
            titleShow = getIntent().getBooleanExtra("titleShow", false);
            refreshShow = getIntent().getBooleanExtra("refreshShow", false);
        }

        if (titleShow) {
            tvActionTitle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                tvActionTitle.setText(getIntent().getStringExtra("title"));
            }
        } else {
            tvActionTitle.setVisibility(View.GONE);
        }

        if (refreshShow) {
            ivActionRight.setVisibility(View.VISIBLE);
        } else {
            ivActionRight.setVisibility(View.GONE);
        }


        mLJWebView.loadUrl(url);
    }

    /**
     * Back is consumed in both branches by returning true, so the base class never sees it; all
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) { // 表示按返回键时的操作
            if (mLJWebView.canGoBack()) {
                mLJWebView.goBack();
            } else {
                oThis.finish();
                AnimUtils.inRightOutleft(oThis);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The wrapper's inner WebView is destroyed after the base teardown; onResume and onPause
        // below forward the activity lifecycle to that same inner view.
        super.onDestroy();

        if (mLJWebView != null) {
            mLJWebView.getmWebView().destroy();
        }

        unregisterReceiver(receiver);

        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Records each started page URL in MyApplication, stops the timer when a page finishes, turns
     * same-host appointButton links into JavaScript calls, and cancels loads that hit certificate
     * errors.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.setEnabled(true);
            super.onPageStarted(view, url, favicon);
            MyApplication.getInstance().setUrl(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            if (mLJWebView.canGoBack()) {
            }

            view.setEnabled(true);
            super.onPageFinished(view, url);

            // cancel stops the timer and purge drops its cancelled tasks from the queue; the null
            // check skips both when no timer exists.
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
            }
        }

        /**
         * Example: with the starting URL on host h, a link on host h whose text after the first
         * '?' is f('appointButton') is not followed; javascript:f('appointButton') runs in the
         * page instead. The marker must not start the string, TextUtils.equals treats two null
         * hosts as equal, and with no '?' the whole URL becomes the script. Returning false lets
         * the WebView load every other URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(tag, "url:" + url);
            if (url.indexOf("appointButton") > 0 && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebActivity.this.url).getHost())) {
                String jsUrl = url.substring(url.indexOf("?")+1, url.length());
                view.loadUrl("javascript:" + jsUrl);
                return true;
            }
            else
                return false;
        }

        @Override
        @SuppressLint("NewApi")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if(url.contains("req=ajax")){
            }

            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);


        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }
    }

    public  LJWebView getmLJWebView() {
        return mLJWebView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLJWebView.getmWebView().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLJWebView.getmWebView().onPause();
    }

    /**
     * Same rule as the back key: step back in page history when possible, otherwise finish and
     * then call AnimUtils.inRightOutleft.
     */
    @OnClick(R.id.iv_action_left)
    void onClickBack(){
        if (mLJWebView.canGoBack()) {
            mLJWebView.goBack();
        } else {
            oThis.finish();
            AnimUtils.inRightOutleft(oThis);
        }
    }

    @OnClick(R.id.tv_action_left)
    void onClickClose(){
        oThis.finish();
        AnimUtils.inRightOutleft(oThis);
    }

    @OnClick(R.id.iv_action_right)
    void onClickRefresh(){
        mLJWebView.reload();
    }

    /**
     * Logged-out users go to LoginActivity; logged-in users on a news, wiki or fetal page get a
     * new WebActivity on the collection URL with its title shown. That new intent carries no
     * "extra", so its own right text stays unset and tapping it does nothing.
     */
    @OnClick(R.id.tv_action_right)
    void onClickRight(){
        if(!MyApplication.getInstance().isLogin()){
            startActivity(new Intent(oThis,LoginActivity.class));
        }else{
            if ("news".equals(getIntent().getStringExtra("extra")) || "wiki".equals(getIntent().getStringExtra("extra"))
                    || "fetal".equals(getIntent().getStringExtra("extra"))){
                Intent intent =new Intent(oThis,WebActivity.class);
                intent.putExtra("url", URLUtils.getCollectUrl());
                intent.putExtra("title","我的收藏");
                intent.putExtra("titleShow",true);
                startActivity(intent);
            }
        }
    }
}
