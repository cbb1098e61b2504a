/*
 * Shows a form for the mother's basic details, filled from the MCHead passed in the intent extra
 * "mcHead". The ID-card field gets a text watcher and a delete-key handler that together manage an
 * 'x' check character at the end. Saving validates the required fields, applies the form to an
 * MCHead and posts it as JSON through an async task. On success, the returned record replaces the
 * held one, an "ON_HCRESP_UPDATE" event carries the response on the bus, and the screen closes.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.activeandroid.util.Log;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.HCResp;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.view.MyPopupWindow;
import com.tortalix.pregnancyandroid.view.MyWheelView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MotherBasicInfoActivity extends BaseActivity {
	@InjectView(R.id.et_name)
	EditText etName;
	@InjectView(R.id.tv_birth_date)
	TextView tvBirthDate;
	@InjectView(R.id.et_mobil)
	EditText etMobil;
	@InjectView(R.id.et_work_company)
	EditText etWorkCompany;
	@InjectView(R.id.et_id_card_no)
	EditText etIdCardNo;
	@InjectView(R.id.et_nation)
	EditText etNation;
	@InjectView(R.id.et_profession)
	EditText etProfession;
	@InjectView(R.id.et_address)
	EditText etAddress;
	@InjectView(R.id.et_hukou)
	EditText etHukou;
	@InjectView(R.id.ll_action_left)
	LinearLayout llActionLeft;
	@InjectView(R.id.tv_action_title)
	TextView tvActionTitle;
	@InjectView(R.id.tv_action_right)
	TextView tvActionRight;
	/**
	 * Record the form was opened with; null when no extra was passed, in which case saveData
	 * starts from a new MCHead. Replaced by the server's returned basic record after a successful
	 * save.
	 */
	private MCHead mcHead;
	/**
	 * Birth-date picker; kept so a second tap on the date row dismisses the open picker instead of
	 * opening another.
	 */
	private MyPopupWindow myPopupWindow = null;

	public MotherBasicInfoActivity() {
	}

	@Override
	protected int layoutResId() {
		return R.layout.activity_mother_basic_info;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		tvActionRight.setText("保存");
		tvActionTitle.setText("母亲基本信息");
		// The ID-card listeners are attached before the fields are filled, so filling etIdCardNo
		// below runs the watcher: going from "" to a stored 17-character number gives count 17 >
		// before 0, so an 'x' check character is appended on load.
		etCardListener();
		mcHead = (MCHead) getIntent().getSerializableExtra("mcHead");
		if (mcHead != null) {
			etName.setText(TextUtils.isEmpty(mcHead.getMaName()) ? ""
					: mcHead.getMaName());
			// Only the first ten characters of the stored birthday are shown, e.g. "1990-05-12
			// 00:00:00" shows as "1990-05-12".
			tvBirthDate.setText(TextUtils
					.isEmpty(mcHead.getMaBirthday()) ? "" : mcHead
					.getMaBirthday().substring(0, 10));
			etMobil.setText(TextUtils
					.isEmpty(mcHead.getMaMobile()) ? "" : mcHead
					.getMaMobile());
			etWorkCompany.setText(TextUtils
					.isEmpty(mcHead.getMaCompany()) ? "" : mcHead
					.getMaCompany());
			etIdCardNo.setText(TextUtils
					.isEmpty(mcHead.getMaIdCardNo()) ? "" : mcHead
					.getMaIdCardNo());
			etNation.setText(TextUtils
					.isEmpty(mcHead.getMaNational()) ? "" : mcHead
					.getMaNational());
			etProfession.setText(TextUtils
					.isEmpty(mcHead.getMaProfession()) ? "" : mcHead
					.getMaProfession());
			etAddress.setText(TextUtils
					.isEmpty(mcHead.getMaAddress()) ? "" : mcHead
					.getMaAddress());
			etHukou.setText(TextUtils
					.isEmpty(mcHead.getMaLocation()) ? "" : mcHead
					.getMaLocation());
		}
	}
	/**
	 * 编辑框证件类型监听
	 */
	private void etCardListener() {
		etIdCardNo.addTextChangedListener(new TextWatcher() {
			// Set in onTextChanged and read in afterTextChanged of the same edit, so the
			// auto-append fires only when characters were added, not on deletions or same-length
			// replacements.
			private boolean inserted;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// A whole-text replacement via setText reports before as the old length and count
				// as the new one, so shortening the text leaves inserted false.
				inserted = count > before;
			}

			@Override
			public void afterTextChanged(Editable editable) {
				String s = editable.toString();
				Log.d(s);
				// The cursor is forced to the end after every change, so typing always continues
				// at the end of the number.
				etIdCardNo.setSelection(s.length());
				// Only at exactly 17 characters after an insertion, and only when the computed check
				// character is lowercase 'x', is it appended. The re-entry then sees 18 characters,
				// so it does not loop. Other check characters are left for the user to type.
				if (inserted && editable.length() == 17){
					char c = StringUtil.getLastIDCardX(s);
					if (c == 'x'){
						etIdCardNo.setText(s + c);
					}
				}
			}
		});

		// Delete key events are consumed here and handled by hand; other keys pass through.
		etIdCardNo.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// only the key-down event deletes, so one press removes one character
				if (keyCode == KeyEvent.KEYCODE_DEL
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					int selectEnd = etIdCardNo.getSelectionStart();
					Editable editableText = etIdCardNo.getText();
					// With the cursor at position 0 there is nothing before it to delete, so the
					// key press does nothing.
					if (selectEnd != 0){
						editableText.delete(selectEnd - 1, selectEnd);
						String s = editableText.toString();
						// Trace: "12345678901234567x" with the cursor at the end deletes the 'x',
						// leaving 17 digits with no 'x'. With the cursor after the fifth digit,
						// that digit goes, the 'x' is still present, so the last character ('x')
						// is also dropped, leaving 16. Either setText shrinks the text, so the
						// watcher does not re-append.
						if (s.contains("x")){
							s = s.substring(0,s.length()-1);
						}
						etIdCardNo.setText(s);
					}

				}
				return keyCode == KeyEvent.KEYCODE_DEL;
			}
		});
	}
	@OnClick({ R.id.ll_action_left, R.id.tv_action_right, R.id.rl_birth_date,
			R.id.rl_nation, R.id.rl_profession })
	public void onClick(View v) {
		// Ids not listed as cases are received here but take no branch.
		switch (v.getId()) {
		case R.id.ll_action_left:
			finish();
			break;
		case R.id.tv_action_right:
			saveData();
			break;
		case R.id.rl_birth_date:
			showTimeSelect(tvBirthDate);
			break;
		}
	}
	/**
	 * 保存数据
	 */
	private void saveData() {
		// Checks run in order and stop at the first failure with one toast: name, birth date, ID
		// number, mobile, then a birth date later than now.
		if (TextUtils.isEmpty(etName.getText().toString())) {
			Toast.makeText(oThis, "请输入姓名", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tvBirthDate.getText().toString())) {
			Toast.makeText(oThis, "请输入出生日期", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etIdCardNo.getText().toString())) {
			Toast.makeText(oThis, "请输入身份证号", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etMobil.getText().toString())) {
			Toast.makeText(oThis, "请输入手机号", Toast.LENGTH_SHORT).show();
		} else if (MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd,
				tvBirthDate.getText().toString()).after(new Date())) {
			Toast.makeText(oThis, "生日不能在今天之后", Toast.LENGTH_SHORT).show();
		} else {
			try {
				// The form is applied to the object returned by clone(), and the mcHead field
				// itself is reassigned only from a successful response in reqSave.
				MCHead m = mcHead != null ? mcHead.clone() : new MCHead();
				m.setMaName(etName.getText().toString());
				m.setMaMobile(etMobil.getText().toString());
				m.setMaCompany(etWorkCompany.getText().toString());
				m.setMaIdCardNo(etIdCardNo.getText().toString());
				m.setMaNational(etNation.getText().toString());
				m.setMaProfession(etProfession.getText().toString());
				m.setMaAddress(etAddress.getText().toString());
				m.setMaLocation(etHukou.getText().toString());
				if (TextUtils.isEmpty(tvBirthDate.getText().toString())){
					m.setMaBirthday("");
				}else{
					// The picked date is parsed with the yyyy_MM_dd pattern and reformatted with
					// yyyy_MM_dd_HH_mm_ss before sending.
					m.setMaBirthday(MyTimeUtil.DateToStr(
							MyTimeUtil.yyyy_MM_dd_HH_mm_ss, MyTimeUtil.strToDate(
									MyTimeUtil.yyyy_MM_dd,
									tvBirthDate.getText().toString())));
				}
				// The progress dialog opened here is closed in reqSave's onPostExecute on every
				// outcome.
				openProDialog("");
				reqSave(m, URLUtils.URL_HC_SAVE_HEAD);
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 出生日期选择器
	 *
	 * @param view
	 */
	private void showTimeSelect(final TextView view) {
		// Tapping the date row while the picker is showing only closes it.
		if (myPopupWindow != null && myPopupWindow.isShowing()) {
			myPopupWindow.dismiss();
			return;
		}
		MyWheelView wheelView = new MyWheelView(this, new MyWheelView.CallBack() {
			@Override
			public void onScrollFinished(Date date) {
				String s = MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, date);
				// Every finished scroll writes the date straight into the field, so the field
				// already holds the last value when the user confirms.
				view.setText(s);
			}
		});
		myPopupWindow = new MyPopupWindow(this, view, wheelView.getView(), new MyPopupWindow.BackListenImpl() {
			@Override
			public void Cancle() {
				myPopupWindow.dismiss();
				// Cancel clears the field, so a date scrolled to before cancelling is discarded.
				view.setText("");
			}
			@Override
			public void BtnSure() {
				// Confirm just closes the picker, keeping the date set by the last scroll.
				myPopupWindow.dismiss();
			}
		});
	}
	void reqSave(MCHead mcHead, String url) {
		Map<String, String> map = new HashMap<String, String>();
		// The whole record is sent as one JSON string under the "cardJson" parameter.
		map.put("cardJson",  JSON.toJSONString(mcHead));
		new BaseAsyncTask(map, url) {
			@Override
			protected void onPostExecute(JSONObject ret) {
				closeProDialog();
				super.onPostExecute(ret);
				// A null result is reported as a connection failure; a "success" value of 0 means
				// saved; any other value shows the server's "err" text and keeps the screen open.
				if (ret != null) {
					if (ret.getInteger("success") == 0) {
						List<HCResp> list = JSON.parseArray(
								ret.getString("data"),
								HCResp.class);
						// Only the first HCResp in the returned "data" array is used; its basic
						// record becomes mcHead and the full response goes out with the bus event.
						HCResp resp = list.get(0);
						MotherBasicInfoActivity.this.mcHead = resp.getBasic();
						BusProvider.getBus().post(
								new BusEvent(
										"ON_HCRESP_UPDATE",
										resp));
						Toast.makeText(oThis, "保存成功",
								Toast.LENGTH_SHORT).show();
						finish();
						return;
					}
					Toast.makeText(oThis, ret.getString("err"),
							Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(oThis, "服务器连接失败",
						Toast.LENGTH_SHORT).show();
			}
		}.execute();
	}

}
