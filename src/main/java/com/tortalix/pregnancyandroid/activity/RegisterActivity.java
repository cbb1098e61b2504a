/*
 * Runs the mobile-number registration screen: it validates the form, requests an SMS code with a
 * 60-second resend countdown, and submits the account together with a profile. Submission passes
 * through checkRequires, a verification-code check and the agreement checkbox state held in flag.
 * It may first ask whether to carry over the pregnancy state stored in sp. Network calls run in
 * BaseAsyncTask subclasses whose onPostExecute closes the progress dialog opened just before each
 * call. The countdown shares count, timer and handler between onClickGetCode, the timer thread and
 * onDestroy.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.dialog.DateDialog;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.PreferencesUtils;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

	/**
	 * The view fields are package-visible so the injector in this package can assign them.
	 */
	@InjectView(R.id.tv_action_title)
	TextView tvTitle;
	@InjectView(R.id.et_mobile)
	EditText etMobile;
	@InjectView(R.id.et_nickname)
	EditText etNickname;
	@InjectView(R.id.et_id_card_no)
	EditText etIdCardNo;
	@InjectView(R.id.et_birthday)
	TextView etBirthday;
	@InjectView(R.id.et_real_name)
	EditText etRealName;
	@InjectView(R.id.et_password)
	EditText etPassword;
	@InjectView(R.id.et_password_again)
	EditText etPasswordAgain;
	@InjectView(R.id.et_verification_code)
	EditText etVerifyCode;
	@InjectView(R.id.et_verification_code_get)
	TextView tvGetVerifyCode;
	@InjectView(R.id.savebutton)
	Button saveButton;
	@InjectView(R.id.im_check)
	ImageView imCheck;

	@InjectView(R.id.tv_xieyi)
	TextView tvXieyi;

	@Override
	protected int layoutResId() {
		return R.layout.register;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);

		tvTitle.setText("手机号注册");
		String strs = "《" + getString(R.string.app_name_alias) + "协议》";
		SpannableStringBuilder style = new SpannableStringBuilder(strs);
		// The span runs from index 1 to length - 1, which colours the name and 协议 but not the 《
		// and 》 brackets. With a two-character alias, strs has length 6 and the span covers
		// indices 1 through 4 (end 5 exclusive).
		style.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.text_pink2)), 1, strs.length() - 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvXieyi.setText(style);

		if (getIntent() != null) {
			// The same password extra fills both password fields, so the match check in
			// checkRequires passes for input carried over from the caller.
			etMobile.setText(getIntent().getStringExtra("etusername"));
			etPassword.setText(getIntent().getStringExtra("etpassword"));
			etPasswordAgain.setText(getIntent().getStringExtra("etpassword"));
		}
		// 添加x
		etIdCardNo.addTextChangedListener(new TextWatcher() {
			// This flag belongs to the watcher and is separate from the activity's agreement flag.
			// It stops the X from being added again after the user deletes it.
			boolean flag = true;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// 若输入倒数第二位时，删除倒数第二位，循环按下删除才能删除最后一位
				if (s.length() < 17) {
					// Length is read before the edit, so flag is rearmed only once the text had
					// already dropped below 17. Deleting the added X takes the text from 18 to 17,
					// which leaves flag false and keeps the X from returning.
					flag = true;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 当输入是倒数第二位时，添加最后一位X
				if (flag && s.length() == 17) {
					// When the 17th character is typed, the last character is computed from the
					// first 17. Only an X result is appended automatically; any digit is left for
					// the user to type.
					String str = StringUtil.getIdCardNoLast(s.toString());
					if ("X".equals(str)) {
						// setText re-enters this watcher with 18 characters, which matches no
						// branch; the cursor is then moved past the appended X.
						etIdCardNo.setText(s + str);
						etIdCardNo.setSelection(etIdCardNo.getText().toString()
								.length());
						flag = false;
					}
				}
			}
		});
	}

	/**
	 * Created anew on each code request and cancelled either by the handler at zero or in
	 * onDestroy.
	 */
	private Timer timer;

	@Override
	protected void onDestroy() {
		// Cancelling stops the countdown task from posting messages after the activity is gone.
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	@OnClick(R.id.ll_action_left)
	void onClickBack() {
		oThis.finish();
		AnimUtils.inRightOutleft(oThis);
	}

	@OnClick(R.id.savebutton)
	void onClickSubmit() {
		// Only when every form field passes does submission go on to the code check and then the
		// agreement check, each stopping at its own failure.
		if (checkRequires()) {
			int ecolor = 0xffff0000;
			// 前景色
			ForegroundColorSpan fgcspan = new ForegroundColorSpan(ecolor);
			// The verification code is checked here rather than in checkRequires, because
			// checkRequires also gates requesting the code.
			if (StringUtil.isEmpty(etVerifyCode.getText().toString().trim())) {
				String estring = "请输入验证码";
				SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
						estring);
				ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
				etVerifyCode.setError(ssbuilder);
				etVerifyCode.requestFocus();
			} else if (!flag) {
				// Reached while the agreement checkbox is cleared, that is, when rel_check has
				// toggled flag to false.
				Toast.makeText(oThis, "请勾选用户协议", Toast.LENGTH_SHORT).show();
			} else {
				final String mobile = etMobile.getText().toString().trim();
				final String password = etPassword.getText().toString().trim();
				final String verificationCode = etVerifyCode.getText()
						.toString().trim();
				// The Gravida collects the profile fields, while mobile, password and code travel
				// as separate request parameters.
				final Gravida gravida = new Gravida();
				gravida.setMobile(etMobile.getText().toString().trim());
				gravida.setNick(etNickname.getText().toString().trim());
				gravida.setIdNo(etIdCardNo.getText().toString().trim());
				gravida.setBirthday(etBirthday.getText().toString().trim());
				gravida.setName(etRealName.getText().toString().trim());
				// For a stored state of 0 or 1, the user chooses between registering with the
				// stored cycle data (first listener) or without it (second listener). Any other
				// value, including the default -1 for a missing key, registers directly.
				if (sp.getInt("state", -1) == 0 || sp.getInt("state", -1) == 1) {
					MessageUtils.showMsgDialogClick(oThis, "", "是否保留当前状态注册", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// State 0 copies the last period date plus the cycle and period length
							// if stored; state 1 copies the same plus the due date. The defaults
							// 28 and 7 are only fallbacks, since each read is guarded by contains.
							if (sp.getInt("state", -1) == 0) {
								gravida.setState(sp
										.getInt("state", -1));
								gravida.setLastMenstrual(sp
										.getString("lastMenstrual",
												null));
								if (sp.contains("menstrualCycle"))
									gravida.setMenstrualCycle(sp
											.getInt("menstrualCycle",
													28));
								if (sp.contains("menstrualLength"))
									gravida.setMenstrualLength(sp
											.getInt("menstrualLength",
													7));
							} else if (sp.getInt("state", -1) == 1) {
								gravida.setState(sp
										.getInt("state", -1));
								gravida.setLastMenstrual(sp
										.getString("lastMenstrual",
												null));
								gravida.setDueDate(sp.getString(
										"dueDate", null));
								if (sp.contains("menstrualCycle"))
									gravida.setMenstrualCycle(sp
											.getInt("menstrualCycle",
													28));
								if (sp.contains("menstrualLength"))
									gravida.setMenstrualLength(sp
											.getInt("menstrualLength",
													7));
							}
							// Every branch opens the progress dialog right before the request,
							// because reqRegister's callback closes it.
							openProDialog("注册中");
							reqRegister(mobile,
									password, verificationCode,
									gravida,
									URLUtils.URL_REGISTER_EX);
						}
					}, new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							openProDialog("注册中");
							reqRegister(mobile, password,
									verificationCode, gravida,
									URLUtils.URL_REGISTER_EX);
						}
					});
				} else {
					openProDialog("注册中");
					reqRegister(mobile, password, verificationCode, gravida,
							URLUtils.URL_REGISTER_EX);
				}
			}
		}
	}

	@OnClick(R.id.et_verification_code_get)
	void onClickGetCode() {
		if (checkRequires()) {
			// count restarts at 60 for each request, and the button stays disabled until the
			// handler receives message 0.
			count = 60;
			tvGetVerifyCode.setEnabled(false);
			tvGetVerifyCode.setTextColor(Color.parseColor("#949494"));
			timer = new Timer();
			// The task runs at once and then every 1000 ms on the timer thread, posting count--.
			// The handler therefore sees 60, 59, … 0 about a second apart, and all UI changes
			// happen there rather than here.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(count--);
				}
			}, 0, 1000);
			// The countdown starts before the request is sent and does not depend on the server's
			// answer.
			openProDialog("短信发送中");
			reqGetVerificationCode(etMobile.getText().toString().trim(),
					URLUtils.URL_SEND_VERIFICATION_CODE);
		}
	}

	/**
	 * Agreement checkbox state, true (accepted) at start; onClick toggles it and onClickSubmit
	 * reads it.
	 */
	private boolean flag = true;
	/**
	 * Seconds left in the resend countdown; only the timer task decrements it.
	 */
	private int count = 60;
	/**
	 * Created while the activity is constructed, so it handles messages on the main thread.
	 * Message 0 stops the timer and restores the button; any other value is shown as seconds, e.g.
	 * 42 becomes "42秒". The null checks guard against the view field having been cleared.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				timer.cancel();
				if (tvGetVerifyCode != null) {
					tvGetVerifyCode.setEnabled(true);
					tvGetVerifyCode.setTextColor(getResources().getColor(
							R.color.text_pink2));
					tvGetVerifyCode.setText("获取");
				}
			} else {
				if (tvGetVerifyCode != null) {
					tvGetVerifyCode.setText(msg.what + "秒");
				}
			}
		}
	};

	/**
	 * Checks the fields top to bottom and reports only the first failure: that field gets a red
	 * error and focus, and the method returns false. It returns true only when mobile, nickname,
	 * ID number, birthday, real name and password are filled and well formed and both passwords
	 * match.
	 */
	public boolean checkRequires() {
		boolean b = false;
		int ecolor = 0xffff0000;
		// 前景色
		ForegroundColorSpan fgcspan = new ForegroundColorSpan(ecolor);
		if (StringUtil.isEmpty(etMobile.getText().toString().trim())) {
			String estring = "请输入手机号";
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			etMobile.setError(ssbuilder);
			etMobile.requestFocus();
		} else if (!StringUtil.isMobile(etMobile.getText().toString().trim())) {
			String estring = "请输入正确的手机号";
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			etMobile.setError(ssbuilder);
			etMobile.requestFocus();
		} else if (StringUtil.isEmpty(etNickname.getText().toString().trim())) {
			String estring = "请输入昵称";
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			etNickname.setError(ssbuilder);
			etNickname.requestFocus();
		} else if (StringUtil.isEmpty(etIdCardNo.getText().toString().trim())) {
			String estring = "请输入身份证号";
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			etIdCardNo.setError(ssbuilder);
			etIdCardNo.requestFocus();
		} else if (!StringUtil.isReallyIDCard(etIdCardNo.getText().toString()
				.trim())) {
			String estring = "请输入正确的身份证号";
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			etIdCardNo.setError(ssbuilder);
			etIdCardNo.requestFocus();
		} else if (StringUtil.isEmpty(etBirthday.getText().toString().trim())) {
			String estring = "请输入生日";
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			etBirthday.setError(ssbuilder);
			etBirthday.requestFocus();
		} else if (StringUtil.isEmpty(etRealName.getText().toString().trim())) {
			String estring = "请输入姓名";
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			etRealName.setError(ssbuilder);
			etRealName.requestFocus();
		} else if (StringUtil.isEmpty(etPassword.getText().toString().trim())) {
			String estring = "请输入密码";
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			etPassword.setError(ssbuilder);
			etPassword.requestFocus();
		} else if (!StringUtil
				.isPassword(etPassword.getText().toString().trim())) {
			String estring = "请输入6-16位字母和数字";
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			etPassword.setError(ssbuilder);
			etPassword.requestFocus();
		} else if (!StringUtil.isEquals(etPassword.getText().toString().trim(),
				etPasswordAgain.getText().toString().trim())) {
			// Both passwords are compared after trimming, and the trimmed value is also what
			// reqRegister sends.
			String estring = "两次密码输入不一致";
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
					estring);
			ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
			etPasswordAgain.setError(ssbuilder);
			etPasswordAgain.requestFocus();
		} else {
			b = true;
		}
		return b;
	}

	/**
	 * 获取验证码
	 */
	private void reqGetVerificationCode(String mobileNo, String url) {
		// The request carries only the mobile number.
		Map<String, String> map = new HashMap<String, String>();
		map.put("mobileNo", mobileNo);
		new BaseAsyncTask(map, url) {
			@Override
			protected void onPostExecute(JSONObject result) {
				// Closes the dialog opened by onClickGetCode first, whether the request succeeded
				// or failed.
				closeProDialog();
				super.onPostExecute(result);
				// Any non-null reply shows the server's err text whether or not the code was sent;
				// null means no usable reply arrived.
				if (result != null) {
					Toast.makeText(oThis, result.getString("err"),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
				}

			}
		}.execute();

	}

	/**
	 * 注册
	 */
	private void reqRegister(final String mobile, final String password,
			String verificationCode, final Gravida gravida, String url) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("mobile", mobile);
		map.put("password", password);
		map.put("verificationCode", verificationCode);
		// The profile is sent as a single JSON string parameter alongside the plain credentials.
		map.put("gravidaJson", JSON.toJSONString(gravida));
		new BaseAsyncTask(map, url) {
			@Override
			protected void onPostExecute(JSONObject result) {
				closeProDialog();
				super.onPostExecute(result);
				if (result != null) {
					// A success value of 0 means the account was created; any other value shows
					// the server's err text.
					if (result.getInteger("success") == 0) {
						// Saves the mobile and password under dlzh and dlmm. The ON_REGISTER event
						// is posted only when the user dismisses the success dialog, just before
						// the screen finishes.
						PreferencesUtils
								.putString(oThis, "dlzh", mobile);
						PreferencesUtils.putString(oThis,
								"dlmm", password);
						MessageUtils.showMsgDialogClick(oThis, "", "注册成功!",
								new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										BusProvider.getBus().post(
												new BusEvent("ON_REGISTER"));
										finish();
									}
								});
					} else {
						Toast.makeText(oThis, result.getString("err"),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
				}

			}
		}.execute();

	}

	@OnClick({ R.id.rel_check, R.id.tv_xieyi })
	public void onClick(View view) {
		// Both ids are bound to this one method, so the switch separates the checkbox row from the
		// agreement link.
		switch (view.getId()) {
		case R.id.rel_check:
			// Each tap flips flag and the icon together, so the icon matches the state that
			// onClickSubmit will read.
			if (flag) {
				imCheck.setImageResource(R.drawable.check_unselected);
				flag = false;
			} else {
				imCheck.setImageResource(R.drawable.check_selected);
				flag = true;
			}
			break;
		case R.id.tv_xieyi:
			// Opens the agreement screen and leaves the checkbox state unchanged.
			Intent intent = new Intent(oThis, AgreementActivity.class);
			startActivity(intent);
			AnimUtils.InDownOutDown(oThis);
			break;
		}
	}

	@OnClick(R.id.et_birthday)
	void onClickBirthDay() {
		// The dialog starts from the current birthday text, and the callback's return value tells
		// the dialog whether the picked value was accepted.
		new DateDialog(oThis, etBirthday.getText().toString(),
				new DateDialog.DateDialogValue() {

					@Override
					public boolean findDateDialogValue(String value) {
						String currentDate = new SimpleDateFormat("yyyy-MM-dd")
								.format(new Date());
						// The day count is taken between the chosen date and today, both in
						// yyyy-MM-dd form. A negative count rejects the date with a toast asking
						// for a date before today.
						Long days = MyTimeUtil
								.getDaysOfTowDiffDate(value, currentDate);
						if (days < 0) {
							Toast.makeText(oThis, "请设置今天之前的日期",
									Toast.LENGTH_SHORT).show();
							return false;
						} else {
							etBirthday.setText(value);
							// Clears any error that checkRequires left on the field.
							etBirthday.setError(null, null);
							return true;
						}
					}
				}).builder().setPositiveButton("确定", null)
				.setNegativeButton("取消", null).show();
	}

}
