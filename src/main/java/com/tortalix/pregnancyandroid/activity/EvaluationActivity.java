/*
 * Shows a web page whose address comes from the "url" intent extra, in an LJWebView set up for
 * scripts, DOM storage, a database and a private app cache. When a page finishes, toggle reads the
 * body's data-app-share attribute and chooses between the share icon and the my-evaluation text in
 * the header. A share click reads JSON from the page's umAppShare element and hands it to share.
 * The back key and back icon walk the web history before closing, and an ACTION_ON_CONFLICT
 * broadcast closes the screen when no user is logged in.
 */
package com.tortalix.pregnancyandroid.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.ShareData;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.ShareUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.widget.LJWebView;

import java.util.Timer;
import java.util.TimerTask;

public class EvaluationActivity extends BaseActivity {

	public static final String ACTION_ON_CONFLICT = "ACTION_ON_CONFLICT";
	/**
	 * Address of the first page, read from the intent in init. shouldOverrideUrlLoading compares
	 * each link's host with this address's host.
	 */
	private String url = "";
	@InjectView(R.id.webView)
	LJWebView mLJWebView;

	@Override
	protected int layoutResId() {
		return R.layout.webmain;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);

		IntentFilter intentFilter = new IntentFilter(ACTION_ON_CONFLICT);
		registerReceiver(receiver, intentFilter);

		url = getIntent().getStringExtra("url");

		tvActionLeft.setText("关闭");

		ivActionRight.setImageResource(R.drawable.share);
		// Both right-side header views start hidden, and toggle shows exactly one of them once a
		// page has finished loading.
		ivActionRight.setVisibility(View.GONE);
		tvActionRight.setText("我的测评");
		tvActionRight.setVisibility(View.GONE);

		mLJWebView.setJavaScriptCanOpenWindowsAutomatically(true);//允许JavaScript使用window.open() 
		mLJWebView.setJavaScriptEnabled(true);
		mLJWebView.setPluginsEnabled(true);
		mLJWebView.setSupportZoom(false);
		mLJWebView.setRenderPriority(WebSettings.RenderPriority.HIGH);
		mLJWebView.setBlockNetworkImage(false);
		mLJWebView.setDomStorageEnabled(true);

		//启用数据库
		mLJWebView.setDatabaseEnabled(true);
		mLJWebView.setDomStorageEnabled(true);
		String dir = getDir("netCache", 0).getAbsolutePath();
		// The app cache lives in the private netCache directory, which getDir creates if it is
		// absent. It is capped at 1024 * 1024 * 5 = 5,242,880 bytes.
		mLJWebView.setAppCacheEnabled(true);
		//设置Application Cache缓存目录 
		mLJWebView.setAppCachePath(dir);
		//设置缓存的大小 
		mLJWebView.setAppCacheMaxSize(1024 * 1024 * 5);//5M

		String databasePath = getDir("databases", 0).getPath();
		mLJWebView.setDatabasePath(databasePath);
		// The view and the cache, disk files included, are cleared before the first load, so
		// cached resources from an earlier visit are not reused.
		mLJWebView.clearView();
		mLJWebView.clearCache(true);

		mLJWebView.setWebViewClient(new MyWebViewClient());

		if (getIntent() != null) {
			titleShow = getIntent().getBooleanExtra("titleShow", false);
			refreshShow = getIntent().getBooleanExtra("refreshShow", false);
		}


		// titleShow defaults to false, so the title stays hidden unless the caller asks for it. A
		// null or empty title extra keeps the layout's text.
		if (titleShow) {
			tvActionTitle.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
				tvActionTitle.setText(getIntent().getStringExtra("title"));
			}
		} else {
			tvActionTitle.setVisibility(View.GONE);
		}

		mLJWebView.loadUrl(url);
	}

	/**
	 * On KitKat and later the result arrives as JSON text: an attribute set to true comes back as
	 * "true" with its quotes, and a missing attribute comes back as null. Only the quoted true
	 * shows the share icon, and every other value shows the my-evaluation text instead.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void toggle() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mLJWebView.evaluateJavascript("document.body.getAttribute('data-app-share')", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(final String value) {
					Log.d(tag, "value:" + value);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if ("\"true\"".equals(value)) {
								ivActionRight.setVisibility(View.VISIBLE);
								tvActionRight.setVisibility(View.GONE);
							} else {
								ivActionRight.setVisibility(View.GONE);
								tvActionRight.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			});
		} else {
			// Before KitKat the value comes from LJWebView's synchronous call and is compared with
			// the same quoted form.
			final String value = mLJWebView.stringByEvaluatingJavaScriptFromString("document.body.getAttribute('data-app-share')");
			Log.d(tag, "value:" + value);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if ("\"true\"".equals(value)) {
						ivActionRight.setVisibility(View.VISIBLE);
						tvActionRight.setVisibility(View.GONE);
					} else {
						ivActionRight.setVisibility(View.GONE);
						tvActionRight.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	/**
	 * Page callbacks for the web view. They record each started URL in the application instance,
	 * update the header when a page ends, run in-page scripts for some links, and stop loads that
	 * hit certificate errors.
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
			toggle();

			if (mLJWebView.canGoBack()) {
			}
			view.setEnabled(true);
			super.onPageFinished(view, url);
			if (mTimer != null) {
				mTimer.cancel();
				mTimer.purge();
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d(tag, "url:" + url);
			boolean bl = false;
			// "appointButton" links of the opened page's own host carry a script in their query string; run it in the page
			if (url.indexOf("appointButton") > 0 && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(EvaluationActivity.this.url).getHost())) {
				url = url.substring(url.indexOf("?") + 1, url.length());
				view.loadUrl("javascript:" + url);
				bl = true;
			}
			return bl;
		}

		@SuppressLint("NewApi")
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			String ori = url;
			if (url.contains("req=ajax")) {
			}

			// Each request is handed to the default handling with its original URL, so no response
			// is substituted here.
			return super.shouldInterceptRequest(view, ori);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Cancelling stops the load on any certificate error.
			handler.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed. It steps back in web history while there is any, and
		// otherwise closes the screen with the slide animation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Closes the screen only when the broadcast arrives while no user is logged in; a
			// logged-in user stays on the page.
			if (!MyApplication.getInstance().isLogin()) {
				finish();
			}
		}
	};

	@InjectView(R.id.tv_action_left)
	TextView tvActionLeft;
	@InjectView(R.id.tv_action_title)
	TextView tvActionTitle;
	@InjectView(R.id.iv_action_right)
	ImageView ivActionRight;
	@InjectView(R.id.tv_action_right)
	TextView tvActionRight;

	public LJWebView getmLJWebView() {
		return mLJWebView;
	}

	private final int TIMEOUT = 10 * 1000;
	private final int TIMEOUT_ERROR = TIMEOUT - 473;
	private Timer mTimer;
	private TimerTask mTimerTask;
	private String tempUrl = "";

	@OnClick(R.id.iv_action_left)
	void onClickBack() {

		if (mLJWebView.canGoBack()) {
			mLJWebView.goBack();
		} else {
			oThis.finish();
			AnimUtils.inRightOutleft(oThis);
		}
	}

	@OnClick(R.id.tv_action_left)
	void onClickClose() {
		oThis.finish();
		AnimUtils.inRightOutleft(oThis);
	}

	@OnClick(R.id.tv_action_right)
	void onClickMyEvaluation() {
		// Both right-hand header actions need a login. Without one, the login screen opens and
		// nothing else happens.
		if (!MyApplication.getInstance().isLogin()) {
			startActivity(new Intent(oThis, LoginActivity.class));
		} else {
			Intent it = new Intent(oThis, WebActivity.class);
			it.putExtra("url", URLUtils.getAssessHistoryURL());
			it.putExtra("title", "我的测评");
			it.putExtra("titleShow", true);
			startActivity(it);
		}
	}


	private boolean titleShow = false;
	private boolean refreshShow = false;

	@OnClick(R.id.iv_action_right)
	void onClickShare() {
		if (!MyApplication.getInstance().isLogin()) {
			startActivity(new Intent(oThis, LoginActivity.class));
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// The umAppShare element holds the share data as JSON text, and its innerHTML is
				// passed to share.
				mLJWebView.evaluateJavascript("document.getElementById('umAppShare').innerHTML", new ValueCallback<String>() {
					@Override
					public void onReceiveValue(final String value) {
						share(value);
					}
				});
			} else {
				String value = mLJWebView.stringByEvaluatingJavaScriptFromString("document.getElementById('umAppShare').innerHTML");
				share(value);
			}
		}
	}

	void share(String value) {
		Log.d(tag, "value:" + value);
		// A failed or empty lookup can come back as empty text, the word null, or a quoted "null",
		// and each of these skips sharing.
		if (!TextUtils.isEmpty(value) && !"null".equals(value) && !"\"null\"".equals(value)) {
			// The innerHTML arrives as a JSON string literal, so the outer quotes are dropped and
			// every backslash is removed to leave plain JSON. For example, the text
			// "{\"title\":\"T\"}" with its outer quotes becomes {"title":"T"}.
			if (value.startsWith("\""))
				value = value.substring(1, value.length());
			if (value.endsWith("\""))
				value = value.substring(0, value.length() - 1);
			value = value.replaceAll("\\\\", "");
			ShareData shareData = JSON.parseObject(value, ShareData.class);
			// The link field is Base64 text. Its decoded bytes become one URL, which fills three
			// of showShare's arguments.
			String url = new String(Base64.decode(shareData.getLink(), Base64.DEFAULT));
			Log.d(tag, "url:" + url);
			ShareUtil.showShare(oThis, shareData.getTitle(), url, shareData.getDesc(), shareData.getImgUrl(), url, null, null, url);
		}
	}
}
