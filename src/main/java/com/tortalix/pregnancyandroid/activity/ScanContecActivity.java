/*
 * Reads a device description from the launching intent, labels the screen for one of four
 * measurement types and starts Bluetooth discovery. When a discovered device's name equals the
 * description's deviceID, a matching communication runnable is started on a new thread and reports
 * back through handler. handler turns each reading into one monitor record and shows its values.
 * The upload button then posts every record field from a worker thread, and myHandler reports the
 * result on the main thread. init must have set deviceBean before any reading or click arrives,
 * because every branch reads deviceType.
 */
package com.tortalix.pregnancyandroid.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.activeandroid.util.Log;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.bluetooth.BGComm;
import com.tortalix.pregnancyandroid.bluetooth.NIBPComm;
import com.tortalix.pregnancyandroid.bluetooth.TEMPComm;
import com.tortalix.pregnancyandroid.bluetooth.WTComm;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.BlueDeviceBean;
import com.tortalix.pregnancyandroid.model.HealthData;
import com.tortalix.pregnancyandroid.model.MonitorBG;
import com.tortalix.pregnancyandroid.model.MonitorBP;
import com.tortalix.pregnancyandroid.model.MonitorKET;
import com.tortalix.pregnancyandroid.model.MonitorSleep;
import com.tortalix.pregnancyandroid.model.MonitorStand;
import com.tortalix.pregnancyandroid.model.MonitorTMP;
import com.tortalix.pregnancyandroid.model.MonitorWT;
import com.tortalix.pregnancyandroid.model.MonitorWalk;
import com.tortalix.pregnancyandroid.runner.UserLoginHandler;
import com.tortalix.pregnancyandroid.update.utils.TextUtils;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.HTTPGetTool;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.PreferencesUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ScanContecActivity extends BaseActivity {

	private static final int CODE_MANUAL_INPUT = 100;// 手动输入
	/**
	 * Matched in onActivityResult to recognise the result of the Bluetooth enable prompt opened by
	 * blueTooth.
	 */
	private static final int CODE_BLUETOOTH_ENABLED = 200;// 蓝牙开启请求码
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * Keyed by device family ("WT", "NIBP", "BG01" or "TEMP"); the same map goes to each runnable,
	 * and a later match of the same family replaces the earlier entry.
	 */
	private Map<String, BluetoothDevice> map = new HashMap<String, BluetoothDevice>();
	/**
	 * deviceType chooses the labels and the record type to build; deviceID must equal the
	 * Bluetooth name of the device to connect to.
	 */
	private BlueDeviceBean deviceBean;

	@InjectView(R.id.ll_action_left)
	LinearLayout llActionLeft;
	@InjectView(R.id.tv_action_title)
	TextView tvActionTitle;
	@InjectView(R.id.tv_first_show)
	TextView tvFirstShow;
	@InjectView(R.id.tv_first_data)
	TextView tvFirstData;
	@InjectView(R.id.rl_first_show)
	RelativeLayout rlFirstShow;
	@InjectView(R.id.tv_second_show)
	TextView tvSecondShow;
	@InjectView(R.id.tv_second_data)
	TextView tvSecondData;
	@InjectView(R.id.rl_second_show)
	RelativeLayout rlSecondShow;
	@InjectView(R.id.tv_third_show)
	TextView tvThirdShow;
	@InjectView(R.id.tv_third_data)
	TextView tvThirdData;
	@InjectView(R.id.rl_third_show)
	RelativeLayout rlThirdShow;
	@InjectView(R.id.tv_tip)
	TextView tvTip;

	@InjectView(R.id.btn_upload_archives)
	Button btnUploadArchives;
	@InjectView(R.id.tv_four_data)
	TextView tvFourData;

	protected int layoutResId() {
		return R.layout.activity_scan_contec;
	}

	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_ERR = 3;
	/**
	 * Receives the upload outcome from submitReq's worker thread and the 15 s timeout; the
	 * no-argument Handler binds to the thread that builds the activity, so these cases run there.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
				case WHAT_DID_LOAD_DATA:
					closeProDialog();
					// After a successful save, logs in again with the stored "dlzh"/"dlmm"
					// credentials and keeps the returned user string under "user".
					UserLoginHandler userLoginHandler = new UserLoginHandler(oThis, PreferencesUtils.getString(oThis, "dlzh"), PreferencesUtils.getString(oThis, "dlmm"));
					userLoginHandler.userLogin(new UserLoginHandler.UserLoginCallBack() {

						public void onUserLoginSuccess(String user) {
							PreferencesUtils.putString(oThis, "user", user);
						}

						@Override
						public void onUserLoginFail(String errcode, String err) {
							Toast.makeText(getApplicationContext(), err, Toast.LENGTH_SHORT).show();
						}
					});
					// The screen finishes without waiting for the login callback, so the callback
					// runs after this activity is already closing.
					finish();
					AnimUtils.inRightOutleft(oThis);
					break;
				case WHAT_DID_ERR:
					closeProDialog();
					// The text comes from msg.obj, which submitReq sets on every error path.
					Toast.makeText(oThis, (String) msg.obj, Toast.LENGTH_SHORT).show();
					oThis.finish();
					break;
				// Posted 15 s after the waiting dialog opens. It is removed only when an upload
				// starts or the screen is destroyed, so it can fire after a reading has arrived.
				case 222:
					closeProDialogAndTip();
					break;
				default:
					break;
			}
		}
	};


	/**
	 * bp and healthData hold the latest reading; each data message to handler replaces them, and
	 * submitReq reads them later from a worker thread.
	 */
	private MonitorBP bp;
	private HealthData healthData;

	/**
	 * Writes the reading's value into the rows that init labelled. For BP the value "120/80/72"
	 * shows as "120 mmHg", "80 mmHg" and "72 次/每分钟"; a type outside the four leaves the text as it
	 * was.
	 */
	private void showData() {
		String value = healthData.getValue();
		if (deviceBean.deviceType.equals("WT")) {
			tvFirstShow.setText("体重");
			tvFirstData.setText(value + " Kg");
		} else if (deviceBean.deviceType.equals("BT")) {
			tvFirstShow.setText("耳温");
			tvFirstData.setText(value + " ℃");
		} else if (deviceBean.deviceType.equals("BP")) {
			tvFirstShow.setText("高压");
			tvSecondShow.setText("低压");
			tvThirdShow.setText("脉搏");
			String[] strs = value.split("/");
			tvFirstData.setText(strs[0] + " mmHg");
			tvSecondData.setText(strs[1] + " mmHg");
			tvThirdData.setText(strs[2] + " 次/每分钟");
		} else if (deviceBean.deviceType.equals("BG01")) {
			tvFirstShow.setText("血糖");
			tvFirstData.setText(value + " mmol/L");
		}
	}

	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		if (getIntent().hasExtra("deviceBean")) {
			deviceBean = (BlueDeviceBean) getIntent().getSerializableExtra("deviceBean");
		}
		// Shows the opening time, while each record later stamps its own time when its reading
		// arrives.
		tvFourData.setText(MyTimeUtil.getCurrentTime());
		// Before any reading the rows show only their units; BP shows all three rows and the other
		// types show only the first.
		if (deviceBean.deviceType.equals("WT")) {

			tvActionTitle.setText("体重");
			rlFirstShow.setVisibility(View.VISIBLE);
			tvFirstShow.setText("体重");
			tvFirstData.setText(" Kg");
		} else if (deviceBean.deviceType.equals("BT")) {
			tvActionTitle.setText("耳温");
			rlFirstShow.setVisibility(View.VISIBLE);
			tvFirstShow.setText("耳温");
			tvFirstData.setText(" ℃");
		} else if (deviceBean.deviceType.equals("BP")) {
			tvActionTitle.setText("血压");
			rlFirstShow.setVisibility(View.VISIBLE);
			rlSecondShow.setVisibility(View.VISIBLE);
			rlThirdShow.setVisibility(View.VISIBLE);
			tvFirstShow.setText("高压");
			tvSecondShow.setText("低压");
			tvThirdShow.setText("脉搏");
			tvFirstData.setText(" mmHg");
			tvSecondData.setText(" mmHg");
			tvThirdData.setText(" 次/每分钟");
		} else if (deviceBean.deviceType.equals("BG01")) {
			tvActionTitle.setText("血糖");
			rlFirstShow.setVisibility(View.VISIBLE);
			tvFirstShow.setText("血糖");
			tvFirstData.setText(" mmol/L");
		}
		//用BroadcastReceiver来取得搜索结果
		IntentFilter intent = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		// One receiver takes both actions; onDestroy unregisters it once, which removes both
		// filters.
		registerReceiver(mReceiver, intent);
		IntentFilter intent1 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(mReceiver, intent1);
		blueTooth();
	}
	/**
	 * Each call opens the waiting dialog for the type and queues another timeout message 222 after
	 * 15000 ms.
	 */
	public void showDialog() {
		if (deviceBean.deviceType.equals("WT")) {
			openProDialog("正在获取体重数据...");
		} else if (deviceBean.deviceType.equals("BT")) {
			openProDialog("正在获取耳温数据...");
		} else if (deviceBean.deviceType.equals("BP")) {
			openProDialog("正在获取血压数据...");
		} else if (deviceBean.deviceType.equals("BG01")) {
			openProDialog("正在获取血糖数据...");
		}
		myHandler.sendEmptyMessageDelayed(222, 15000);
	}

	/**
	 * Three outcomes: with no adapter only a tip is shown and no search starts; with Bluetooth on,
	 * discovery and the waiting dialog start at once; with it off, the user is asked to enable it
	 * and discovery waits for onActivityResult.
	 */
	public void blueTooth() {
		// 获得手机的蓝牙适配器
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null) {
			//不支持 BT
			tvTip.setText("手机没有蓝牙模块");
		} else if (bluetoothAdapter.isEnabled()) {
			//打开了BT
			tvTip.setText("请打开需要监测的设备，并靠近手机");
			bluetoothAdapter.startDiscovery();
			showDialog();
		} else {
			//没打开BT
			tvTip.setText("当前手机蓝牙处于关闭状态，请打开手机蓝牙");
			// The second button does nothing, so declining leaves the screen showing the tip with
			// no search running.
			MessageUtils.showMsgDialogClick(oThis, "", "打开蓝牙来允许“" + getString(R.string.app_name_alias) + "”连接到配件", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
					startActivityForResult(enabler, CODE_BLUETOOTH_ENABLED);
					AnimUtils.inRightOutleft(oThis);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}
	}


	//本机 BluetoothAdapter 的搜索函式
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		// Only found devices with a non-null name go on to be matched; the discovery-finished
		// branch is empty, so no new search starts when discovery ends without a match.
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				//取得搜索到的蓝牙设备 系BluetoothDevice
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);//取得包涵在intent中的BluetoothDevice类
				if (device.getName() != null) {
					getDataByDeviceId(device, deviceBean);
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
		if (bluetoothAdapter != null) {
			bluetoothAdapter.cancelDiscovery();
		}
		myHandler.removeMessages(222);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK answer to the enable request starts discovery; a refusal leaves the
		// screen idle.
		if (resultCode == RESULT_OK && requestCode == CODE_BLUETOOTH_ENABLED) {//开启蓝牙成功
			tvTip.setText("请打开需要监测的设备，并靠近手机");
			bluetoothAdapter.startDiscovery();
			showDialog();
		}
	}

	/**
	 * An empty value stops the upload with a toast. Only a logged-in user uploads, and the pending
	 * timeout is removed first so it cannot close the upload dialog.
	 */
	private void saveData() {
		if (TextUtils.isEmpty(healthData.getValue())) {
			closeProDialog();
			Toast.makeText(oThis, "暂无数据无法进行提交", Toast.LENGTH_SHORT).show();
			return;
		}
		if (MyApplication.getInstance().isLogin()) {
			myHandler.removeMessages(222);
			openProDialog("正在上传数据...");
			// The POST runs on its own thread; its outcome comes back only through myHandler.
			new Thread(new Runnable() {
				public void run() {
					submitReq(URLUtils.URLJKJC);
				}
			}).start();
		} else {
			closeProDialog();
			MessageUtils.showMsgDialogClick(oThis, "是否立即登录？", "该功能需要登陆后才能使用", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(oThis, LoginActivity.class);
					startActivity(intent);
					AnimUtils.inRightOutleft(oThis);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}

	}

	/**
	 * 返回包含该实体的列表，实体为空时返回空列表
	 *
	 * @param t   实体
	 * @param <T> 实体类型
	 * @return 包含该实体的列表
	 */
	private <T> List<T> getList(T t) {
		// With this, an absent record is sent as "[]" rather than null: bp == null gives an empty
		// list, while a set bp gives a one-item list.
		List<T> list = new ArrayList<T>();
		if (t != null) {
			list.add(t);
		}
		return list;
	}

	/**
	 * The device must match deviceID exactly. The communication class is then picked by a
	 * substring of the name, tested in the order WT, NIBP, BG01, TEMP, and not by deviceType; a
	 * matching name containing none of these starts nothing.
	 */
	public void getDataByDeviceId(BluetoothDevice device, BlueDeviceBean deviceBean) {
		String deviceId = deviceBean.deviceID;
		String searchDeviceName = device.getName();
		Log.d("二维码deviceId=" + deviceId + ",获取到的设备为：" + searchDeviceName);
		if (searchDeviceName.equals(deviceId)) {
			// Discovery stops once the wanted device is found, so later ACTION_FOUND broadcasts
			// for this search end.
			bluetoothAdapter.cancelDiscovery();

			if (searchDeviceName.contains("WT")) {
				Log.d("进入WTComm");
				map.put("WT", device);
				// Every runnable gets the same map, adapter and handler, and posts its readings to
				// handler.
				new Thread(new WTComm(map, bluetoothAdapter, handler)).start();
			} else if (searchDeviceName.contains("NIBP")) {
				Log.d("进入NIBP");
				map.put("NIBP", device);
				new Thread(new NIBPComm(map, bluetoothAdapter, handler)).start();
			} else if (searchDeviceName.contains("BG01")) {
				Log.d("进入BG01");
				map.put("BG01", device);
				new Thread(new BGComm(map, bluetoothAdapter, handler)).start();
			} else if (searchDeviceName.contains("TEMP")) {
				Log.d("进入TEMP");
				map.put("TEMP", device);
				new Thread(new TEMPComm(map, bluetoothAdapter, handler)).start();
			}
		}
	}

	/**
	 * Every message closes the progress dialog. what 1001 means no data; any other what is treated
	 * as carrying a HealthData in obj.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			closeProDialog();
			switch (msg.what) {
				case 1001:
					MessageUtils.showToast(oThis, "无数据，请重新测量一次数据！");
					break;

				default:
					healthData = (HealthData) msg.obj;
					Log.d("handler成功" + healthData.toString());
					if (deviceBean.deviceType.equals("WT")) {
						wt = new MonitorWT();
						wt.setMonitorDate(MyTimeUtil.getCurrentTime());
						wt.setMode(1);
						// The value must be a plain decimal string: "62.5" gives a weight of 62.5
						// Kg.
						wt.setWtValue(Double.parseDouble(healthData.getValue()));
						wt.setUnit("Kg");
					} else if (deviceBean.deviceType.equals("BT")) {
						tmp = new MonitorTMP();
						tmp.setMonitorDate(MyTimeUtil.getCurrentTime());
						tmp.setMode(1);
						tmp.setTmpValue(Double.parseDouble(healthData.getValue()));
						tmp.setUnit("°C");
					} else if (deviceBean.deviceType.equals("BP")) {
						bp = new MonitorBP();
						bp.setMonitorDate(MyTimeUtil.getCurrentTime());
						bp.setMode(1);
						// Fields are split as high/low/pulse: "120/80/72" sets hp 120, lp 80 and
						// pulse 72, so the value needs two slashes.
						String[] strs = healthData.getValue().split("/");
						bp.setPulse(Integer.parseInt(strs[2]));
						bp.setLpValue(Integer.parseInt(strs[1]));
						bp.setHpValue(Integer.parseInt(strs[0]));
						bp.setUnit("mmHg");
					} else if (deviceBean.deviceType.equals("BG01")) {
						bg = new MonitorBG();
						bg.setMonitorDate(MyTimeUtil.getCurrentTime());
						bg.setMode(1);
						bg.setFood(0);
						bg.setBgValue(Double.parseDouble(healthData.getValue()));
						bg.setUnit("mmol/L");
					}
					// The record and healthData both stay set, so the user can upload this reading
					// later.
					showData();
					super.handleMessage(msg);
					break;
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the annotated fields and the click method through the view injector; these fields
		// stay null until this call.
		ButterKnife.inject(this);
	}

	@OnClick({R.id.ll_action_left, R.id.btn_upload_archives})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_action_left:
				finish();
				break;
			case R.id.btn_upload_archives:
				// Guards against uploading before any reading has arrived; saveData then checks
				// that the value is not empty.
				if (healthData == null) {
					MessageUtils.showMsgDialog(oThis, "提交数据不能为空，请重新获取！");
					return;
				}
				saveData();
				break;
		}
	}

	/**
	 * Only wt, bg, tmp and bp are ever assigned in this class; ket, sleep, stand and walk stay
	 * null and upload as "[]".
	 */
	private MonitorWT wt;
	private MonitorBG bg;
	private MonitorTMP tmp;
	private MonitorKET ket;
	private MonitorSleep sleep;
	private MonitorStand stand;
	private MonitorWalk walk;

	/**
	 * 请求
	 *
	 * @param url
	 */
	private void submitReq(String url) {
		// The message is obtained before the try, so the success path and the failure path each
		// send exactly one message.
		Message msg = myHandler.obtainMessage();
		try {
			List<NameValuePair> params = new ArrayList();
			params.add(new BasicNameValuePair("bpData", JSON.toJSONString(getList(bp))));
			params.add(new BasicNameValuePair("bgData", JSON.toJSONString(getList(bg))));
			params.add(new BasicNameValuePair("tmpData", JSON.toJSONString(getList(tmp))));
			params.add(new BasicNameValuePair("wtData", JSON.toJSONString(getList(wt))));
			params.add(new BasicNameValuePair("ketData", JSON.toJSONString(getList(ket))));
			params.add(new BasicNameValuePair("sleepData", JSON.toJSONString(getList(sleep))));
			params.add(new BasicNameValuePair("standData", JSON.toJSONString(getList(stand))));
			params.add(new BasicNameValuePair("walkData", JSON.toJSONString(getList(walk))));
			// Paging is fixed at page 1 with 10 rows.
			params.add(new BasicNameValuePair("pageNo", "1"));
			params.add(new BasicNameValuePair("pageSize", "10"));
			// The record owner is the current user's id.
			params.add(new BasicNameValuePair("gravidaID", String.valueOf(MyApplication.getInstance().getUser_2().getId())));
			// Posts to URLUtils.URLJKJC, the same constant that saveData passes in as url.
			JSONObject json = HTTPGetTool.getTool().post(URLUtils.URLJKJC, params);
			if (json != null) {
				// Server codes: "0" means saved, "-1000" means a server error and any other code
				// means the save failed; a missing "success" key gives null here and falls into
				// the catch.
				if (json.getString("success").equals("0")) {
					msg.obj = "保存成功";
					msg.what = WHAT_DID_LOAD_DATA;
				} else {
					if (json.getString("success").equals("-1000")) {//服务器发出错误
						msg.obj = "服务器发送错误";
						msg.what = WHAT_DID_ERR;
					} else {
						msg.obj = "保存失败";
						msg.what = WHAT_DID_ERR;
					}
				}
			} else {
				msg.what = WHAT_DID_ERR;
				msg.obj = "网络连接失败!";
			}

		} catch (Exception e) {
			msg.what = WHAT_DID_ERR;
			msg.obj = "连接失败!";
		}
		// Hands the result back to myHandler's thread, which closes the dialog and finishes the
		// screen.
		myHandler.sendMessage(msg);
	}
}
