/*
 * Puts one WebView inside a FrameLayout and passes settings changes and page calls straight on to
 * it, so screens can treat the frame as the web view itself. Calls not passed on go through
 * getmWebView, which hands out the inner view.
 */
package com.tortalix.pregnancyandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * A frame holding one WebView, with the settings and page calls the web screens make passed on
 * to it.
 */
public class LJWebView extends FrameLayout {
    /**
     * Created in the constructor and never replaced, so every method here and getmWebView act on
     * the same view.
     */
    private final WebView mWebView;

    public LJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        // MATCH_PARENT in both directions makes the page exactly as large as the frame the layout
        // gives.
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getmWebView() {
        return mWebView;
    }

    private WebSettings settings() {
        // Each setter below reads the settings from the inner WebView at the time of the call and
        // changes one of them.
        return mWebView.getSettings();
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        settings().setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setJavaScriptEnabled(boolean flag) {
        settings().setJavaScriptEnabled(flag);
    }

    public void setPluginsEnabled(boolean flag) {
        settings().setPluginsEnabled(flag);
    }

    public void setSupportZoom(boolean support) {
        settings().setSupportZoom(support);
    }

    public void setRenderPriority(WebSettings.RenderPriority priority) {
        settings().setRenderPriority(priority);
    }

    public void setBlockNetworkImage(boolean flag) {
        settings().setBlockNetworkImage(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        settings().setDomStorageEnabled(flag);
    }

    public void setDatabaseEnabled(boolean flag) {
        settings().setDatabaseEnabled(flag);
    }

    public void setDatabasePath(String path) {
        settings().setDatabasePath(path);
    }

    public void setAppCacheEnabled(boolean flag) {
        settings().setAppCacheEnabled(flag);
    }

    public void setAppCachePath(String path) {
        settings().setAppCachePath(path);
    }

    public void setAppCacheMaxSize(long size) {
        settings().setAppCacheMaxSize(size);
    }

    public void setWebViewClient(WebViewClient client) {
        mWebView.setWebViewClient(client);
    }

    public void clearView() {
        mWebView.clearView();
    }

    public void clearCache(boolean includeDiskFiles) {
        mWebView.clearCache(includeDiskFiles);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void reload() {
        mWebView.reload();
    }

    public boolean canGoBack() {
        // Both this and goBack act on the inner view's own page history.
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        // Needs API 19 or later; the script's result reaches callback asynchronously instead of
        // being returned.
        mWebView.evaluateJavascript(script, callback);
    }

    /**
     * The callers' path below API 19 (evaluateJavascript above it). WebView has no synchronous
     * way to read a script's value back, so there is no value: null.
     */
    public String stringByEvaluatingJavaScriptFromString(String script) {
        return null;
    }
}
