/*
 * Shows a platform page in a full-screen WebView with JavaScript on. Every startActivity overload
 * narrows down to a URL passed as the "url" extra, and onCreate loads that URL.
 */
package com.syteza.ngaripatient.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.Config;

/**
 * The patient platform's web pages: a page by its code (with a doctor id for the doctor pages) under
 * Config.WebBaseUrl, or a given URL.
 */
public class H5WebActivity extends Activity {
    public static void startActivity(Context ctx, int code) {
        startActivity(ctx, code, 0);
    }

    /**
     * Builds e.g. WebBaseUrl?page=3&tokenId=abc&doctorId=12. A doctorId of 0 or below leaves the
     * doctorId parameter off, which is how the two-argument overload omits it.
     */
    public static void startActivity(Context ctx, int code, int doctorId) {
        String url = Config.WebBaseUrl + "?page=" + code + "&tokenId=" + AppSession.tokenId
                + (doctorId > 0 ? "&doctorId=" + doctorId : "");
        startActivity(ctx, url);
    }

    public static void startActivity(Context ctx, String url) {
        ctx.startActivity(new Intent(ctx, H5WebActivity.class).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
