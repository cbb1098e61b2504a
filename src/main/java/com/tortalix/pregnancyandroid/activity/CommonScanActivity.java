/*
 * Runs a barcode and QR scanner screen and acts on what it decodes. initView reads the scan mode,
 * looks up the views and builds a ScanManager that drives the camera preview and reports back
 * through scanResult and scanError. onResume and onPause forward the lifecycle to that manager.
 * scanResult branches on the decoded text: web links, recharge cards, device JSON and high-risk
 * hospital codes. The last two kinds send requests through BaseAsyncTask behind a progress dialog.
 * A gallery image or the rescan button can restart decoding.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.Result;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.BlueDeviceBean;
import com.tortalix.pregnancyandroid.model.HighRisk;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.scanner.zxing.ScanListener;
import com.tortalix.scanner.zxing.ScanManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用扫描
 */
public final class CommonScanActivity extends BaseActivity implements ScanListener, View.OnClickListener {

	private static final int WHAT_DID_SEND_FAIL = 2;

	private static final int WHAT_DID_REG_SUCC = 3;

	private static final int WHAT_DID_REG_SUCC2 = 4;

	/**
	 * Created in initView, which must run before onResume and onPause call into it.
	 */
	ScanManager scanManager;

	SurfaceView scanPreview = null;

	View scanContainer;

	View scanCropView;

	ImageView scanLine;

	TextView qrcode_ic_back;
	TextView iv_light;

	TextView qrcode_g_gallery;

	@InjectView(R.id.tv_action_title)
	TextView tvActionTitle;


	TextView tv_scan_result;

	Button rescan;

	ImageView scan_image;

	TextView scan_hint;
	private int scanMode;

	@Override
	protected int layoutResId() {
		return R.layout.activity_scan_code;
	}

	/**
	 * 返回
	 */
	@OnClick(R.id.ll_action_left)
	void onClickBack() {
		oThis.finish();
	}

	@Override
	public void initView() {
		// 扫描模式：256 条形码，512 二维码，768 全部
		scanMode = getIntent().getIntExtra("ScanMode", 768);
		rescan = (Button) findViewById(R.id.service_register_rescan);
		scan_image = (ImageView) findViewById(R.id.scan_image);
		scan_hint = (TextView) findViewById(R.id.scan_hint);
		switch (scanMode) {
			case 768:
				tvActionTitle.setText(R.string.scan_allcode_title);
				scan_hint.setText(R.string.scan_allcode_hint);
				break;
			case 512:
				tvActionTitle.setText(R.string.scan_qrcode_title);
				scan_hint.setText(R.string.scan_qrcode_hint);
				break;
			case 256:
				tvActionTitle.setText(R.string.scan_barcode_title);
				scan_hint.setText(R.string.scan_barcode_hint);
				break;
			default:
				break;
		}
		scanPreview = (SurfaceView) findViewById(R.id.capture_preview);
		scanContainer = findViewById(R.id.capture_container);
		scanCropView = findViewById(R.id.capture_crop_view);
		scanLine = (ImageView) findViewById(R.id.capture_scan_line);

		qrcode_g_gallery = (TextView) findViewById(R.id.qrcode_g_gallery);
		qrcode_g_gallery.setOnClickListener(this);

		qrcode_ic_back = (TextView) findViewById(R.id.qrcode_ic_back);
		qrcode_ic_back.setOnClickListener(this);

		iv_light = (TextView) findViewById(R.id.iv_light);
		iv_light.setOnClickListener(this);

		rescan.setOnClickListener(this);

		// The activity is passed both as the context and as the ScanListener that receives
		// scanResult and scanError.
		scanManager = new ScanManager(this, scanPreview, scanContainer, scanCropView, scanLine, scanMode, this);

	}

	@Override
	public void onResume() {
		super.onResume();
		scanManager.onResume();
		// Each resume hides the previous result preview and the rescan button.
		rescan.setVisibility(View.INVISIBLE);
		scan_image.setVisibility(View.GONE);
	}

	@Override
	public void onPause() {
		super.onPause();
		scanManager.onPause();
	}


	@Override
	public void scanResult(Result rawResult, Bundle bundle) {
		// A snapshot of the decoded code is shown only when the manager has stopped scanning. The
		// bytes are decoded and copied into a mutable ARGB_8888 bitmap. If no bytes were sent,
		// setImageBitmap receives null.
		if (!scanManager.isScanning()) {
			rescan.setVisibility(View.VISIBLE);
			scan_image.setVisibility(View.VISIBLE);
			Bitmap barcode = null;
			byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
			if (compressedBitmap != null) {
				barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.length, null);
				// Mutable copy:
				barcode = barcode.copy(Bitmap.Config.ARGB_8888, true);
			}
			scan_image.setImageBitmap(barcode);
		}
		rescan.setVisibility(View.VISIBLE);
		scan_image.setVisibility(View.VISIBLE);
		String result = rawResult.getText().toString();
		// A link anywhere in the text, not only at the start, is passed to valUser under the key
		// "url", and the scanner closes straight away.
		if (result.contains("http://") || result.contains("https://")) {
			Map<String, String> map = new HashMap<>();
			map.put("url", rawResult.getText().toString());
			MyApplication.getInstance().valUser(oThis, map);
			oThis.finish();
		}else if (result.startsWith("recharge")) {
			// The expected text is "recharge", then the face value, a space and the password. For
			// "recharge100 abc", index is 11, faceValue is "100" and password is " abc", which is
			// trimmed to "abc" when sent.
			int index = result.indexOf(" ");
			String faceValue = result.substring(8, index);
			// The password is kept in a field because the confirm dialog's listener reads it
			// later.
			password = result.substring(index);

			// Without a login, the dialog only opens LoginActivity, and the scanner stays open
			// underneath.
			if (!MyApplication.getInstance().isLogin()){// 未登录
				MessageUtils.showMsgDialogClick(oThis, "是否立即登录？", "该功能需要登陆后才能使用", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(oThis, LoginActivity.class);
						startActivity(intent);
						AnimUtils.inRightOutleft(oThis);
					}
				}, null);
			}else {
				MessageUtils.showMsgDialogClick(oThis, "充值卡面值：" + faceValue, "是否充值", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						openProDialog("");
						reqYD(password.trim(), MyApplication.getInstance().getUser_2().getId(), URLUtils.URLSYB);
					}
				}, null);
			}
		} else if (result.startsWith("kangtai://")) {
			String url = result.substring(10, result.length());
			BlueDeviceBean blueDeviceBean = JSONObject.parseObject(url, BlueDeviceBean.class);
			Intent intent = new Intent(application, ScanContecActivity.class);
			intent.putExtra("deviceBean", blueDeviceBean);
			startActivity(intent);
			finish();
		} else if (result.startsWith("highRisk://")) {
			if (!MyApplication.getInstance().isLogin()){// 未登录
				startActivity(new Intent(oThis, LoginActivity.class));
				return;
			}
			String url = result.substring(11, result.length());
			HighRisk highRisk;
			try {
				highRisk = com.alibaba.fastjson.JSON.parseObject(url, HighRisk.class);
			} catch (RuntimeException e) {
				highRisk = null;
			}
			if (highRisk == null) {
				Toast.makeText(oThis, "二维码无效", Toast.LENGTH_SHORT).show();
				return;
			}
            openProDialog("");
            reqCheck(MyApplication.getInstance().getUser_2().getId(), highRisk, URLUtils.URL_CHECK_HIGH_RISK);
		}
	}

	/**
	 * Shared between scanResult and the confirm listener that sends it to reqYD.
	 */
	private String password;//充值卡密码

	/**
	 * Sends the card password with the user's gravidaID. A "success" value of 0 means the top-up
	 * went through and closes the scanner. Otherwise the server's "err" text is shown.
	 */
	void reqYD(String password, int gravidaID, String url) {
		Map<String, String> map = new HashMap<>();
		map.put("password", password); // 充值卡密码
		map.put("gravidaID", String.valueOf(gravidaID)); //	孕妇ID
		new BaseAsyncTask(map, url) {
			@Override
			protected void onPostExecute(JSONObject object) {
				// The progress dialog opened by the caller is closed first, so it goes away on
				// success, error and a null response alike.
				closeProDialog();
				super.onPostExecute(object);
				if (object != null) {
					if (object.getInteger("success") == 0) {
						MessageUtils.showMsgToastCenter(oThis,"充值成功");
						oThis.finish();
					} else {
						MessageUtils.showMsgDialog(oThis, object.getString("err"));
					}
				} else {
					Toast.makeText(oThis, "服务器连接失败！", Toast
							.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	/**
	 * 检查高危二维码
	 */
    void reqCheck(int gravidaID, final HighRisk highRisk, String url) {
		// Sends the user and hospital IDs. On success, the first record of the returned "data"
		// array is forwarded to HighRiskJoinActivity. If that array is empty, the scanned HighRisk
		// is forwarded instead.
		Map<String, String> map = new HashMap<>();
		map.put("gravidaID", String.valueOf(gravidaID)); // 孕妇ID
		map.put("hospitalID", String.valueOf(highRisk.getHospitalID())); //医院ID

		new BaseAsyncTask(map, url) {
			@Override
			protected void onPostExecute(JSONObject object) {
				closeProDialog();
				super.onPostExecute(object);
				if (object != null) {
					if (object.getInteger("success") == 0) {
						String data = object.getString("data");
						List<HighRisk> highRisks = com.alibaba.fastjson.JSON.parseArray(data, HighRisk.class);
						Intent intent = new Intent(oThis, HighRiskJoinActivity.class);
						if (!highRisks.isEmpty()) {
							intent.putExtra("highRisk", highRisks.get(0));
						} else {
							intent.putExtra("highRisk", highRisk);
						}
						startActivity(intent);
						finish();
					} else {
						MessageUtils.showMsgDialog(oThis, object.getString("err"));
					}
				} else {
					Toast.makeText(oThis, "服务器连接失败！", Toast
							.LENGTH_SHORT).show();
				}
			}
		}.execute();
    }

    void startScan() {
		// Acts only after a result is showing, which is when rescan is visible. It hides the
		// result and resumes scanning.
		if (rescan.getVisibility() == View.VISIBLE) {
			rescan.setVisibility(View.INVISIBLE);
			scan_image.setVisibility(View.GONE);
			scanManager.reScan();
		}
	}

	@Override
	public void scanError(Exception e) {
		Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		// The preview is hidden only for messages starting with the camera prefix. Every error is
		// still toasted.
		if (e.getMessage() != null && e.getMessage().startsWith("相机")) {
			scanPreview.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Opens a single-choice album picker, with camera capture allowed, in the app's pink colours.
	 * The chosen file's path goes to scanManager.scanningImage, and a cancel does nothing.
	 */
	public void showPictures() {
		Album.image(oThis)
				.singleChoice()
				.widget(
						Widget.newDarkBuilder(oThis)
								.title("相册")
								.statusBarColor(ContextCompat.getColor(oThis, R.color.text_pink2))
								.toolBarColor(ContextCompat.getColor(oThis, R.color.text_pink2))
								.navigationBarColor(ContextCompat.getColor(oThis, R.color.text_pink2))
								.mediaItemCheckSelector(ContextCompat.getColor(oThis, R.color.albumSelectorNormal),
										ContextCompat.getColor(oThis, R.color.text_pink2))
								.bucketItemCheckSelector(ContextCompat.getColor(oThis, R.color.albumSelectorNormal),
										ContextCompat.getColor(oThis, R.color.text_pink2))
								.build()
				)
				.camera(true)
				.columnCount(2)
				.onResult(new Action<ArrayList<AlbumFile>>() {
					@Override
					public void onAction(@NonNull ArrayList<AlbumFile> result) {
						// Single choice means the result list holds the one picked file, read at
						// index 0.
						scanManager.scanningImage(result.get(0).getPath());
					}
				})
				.onCancel(new Action<String>() {
					@Override
					public void onAction(@NonNull String result) {
					}
				})
				.start();
	}

	@Override
	public void onClick(View view) {
		// The toolbar's ll_action_left is handled by onClickBack through the view injector. This
		// switch covers only the overlay controls registered in initView.
		switch (view.getId()) {
			case R.id.qrcode_ic_back://返回按钮
				finish();
				break;
			case R.id.qrcode_g_gallery://图片
				showPictures();
				break;
			case R.id.service_register_rescan://重新扫描
				startScan();
				break;
			case R.id.iv_light://闪光灯按钮
				scanManager.switchLight();
				break;
		}

	}

}
