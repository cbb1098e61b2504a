/*
 * Screen where a prospective father records marriage age, planned pregnancy age, height, weight,
 * body state, examination result and disease name. init fills the form from an MCHead passed in
 * the intent. Height and weight edits recompute the body state through BMIUtil. The examination
 * row opens a two-option wheel popup whose choice shows or hides the disease row. Saving validates
 * the form, copies it onto a clone of mcHead (or a fresh MCHead) and posts it as JSON. On success
 * it keeps the server's returned head, broadcasts the response on the bus and closes the screen.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.HCResp;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.BMIUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.view.MyPopupWindow;
import com.tortalix.pregnancyandroid.view.WheelViewStringArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FatherSelfRecordActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.et_marry_age)
    EditText etMarryAge;
    @InjectView(R.id.et_pregnancy_age)
    EditText etPregnancyAge;
    @InjectView(R.id.et_height)
    EditText etHeight;
    @InjectView(R.id.et_weight)
    EditText etWeight;
    @InjectView(R.id.tv_body_state)
    TextView tvBodyState;
    @InjectView(R.id.tv_examination)
    TextView tvExamination;
    @InjectView(R.id.et_disease_name)
    EditText etDiseaseName;

    /**
     * Card header from the "mcHead" extra; null when the extra is absent. After a successful save
     * it is replaced by the server's copy.
     */
    private MCHead mcHead;
    @InjectView(R.id.rl_disease_name)
    RelativeLayout rlDiseaseName;

    @Override
    protected int layoutResId() {
        // Whatever layout is returned here must contain every id the injector requires, or binding
        // fails.
        return R.layout.activity_mother_self_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionRight.setText("保存");
        tvActionTitle.setText("备孕爸爸自我记录");

        // When this is null the fields keep their layout defaults, and saveData later builds a new
        // MCHead.
        mcHead = (MCHead) getIntent().getSerializableExtra("mcHead");

        if (mcHead != null) {
            // Null and empty values both become "", so setText never receives null.
            etMarryAge.setText(TextUtils.isEmpty(mcHead.getBaMarryAge()) ? "" : mcHead.getBaMarryAge());
            etPregnancyAge.setText(TextUtils.isEmpty(mcHead.getBaPregnancyAge()) ? "" : mcHead.getBaPregnancyAge());
            // Setting height and weight here fires onTextChanged, which may write a computed body
            // state. The stored value set two lines later then overwrites it.
            etHeight.setText(TextUtils.isEmpty(mcHead.getBaHeight()) ? "" : mcHead.getBaHeight());
            etWeight.setText(TextUtils.isEmpty(mcHead.getBaWeight()) ? "" : mcHead.getBaWeight());
            tvBodyState.setText(TextUtils.isEmpty(mcHead.getBaBodyState()) ? "" : mcHead.getBaBodyState());
            tvExamination.setText(TextUtils.isEmpty(mcHead.getBaExamination()) ? "" : mcHead.getBaExamination());
            etDiseaseName.setText(TextUtils.isEmpty(mcHead.getBaDisease()) ? "" : mcHead.getBaDisease());
        }
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = {R.id.et_height, R.id.et_weight})
    void onTextChanged() {
        if (!TextUtils.isEmpty(etHeight.getText().toString()) && !TextUtils.isEmpty(etWeight.getText().toString())) {
            try {
                double height = Double.parseDouble(etHeight.getText().toString());
                double weight = Double.parseDouble(etWeight.getText().toString());
                tvBodyState.setText(BMIUtil.weightState(BMIUtil.bmi(height, weight)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.ll_action_left, R.id.tv_action_right, R.id.rl_examination})
    public void onClick(View view) {
        // Dispatches on the id of the tapped view, since back, save and examination all share this
        // handler.
        switch (view.getId()) {
            case R.id.ll_action_left:
                finish();
                break;
            case R.id.tv_action_right:
                saveData();
                break;
            case R.id.rl_examination:
                showSelect(tvExamination);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and stops: marriage age, then
     * planned pregnancy age, then disease name. Height, weight and body state may be saved empty.
     */
    private void saveData() {
        if (TextUtils.isEmpty(etMarryAge.getText().toString())) {
            Toast.makeText(oThis, "请输入结婚年龄", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(etPregnancyAge.getText().toString())) {
            Toast.makeText(oThis, "请输入计划怀孕年龄", Toast.LENGTH_SHORT).show();

        } else if (options[0].equals(tvExamination.getText().toString()) && TextUtils.isEmpty(etDiseaseName.getText().toString())) {
            Toast.makeText(oThis, "请输入疾病名称", Toast.LENGTH_SHORT).show();

        } else {
            try {
                // The setters below write to the copy, so mcHead keeps its old values until the
                // server confirms the save.
                MCHead mcHead_clone = mcHead != null ? mcHead.clone() : new MCHead();
                mcHead_clone.setBaMarryAge(etMarryAge.getText().toString());
                mcHead_clone.setBaPregnancyAge(etPregnancyAge.getText().toString());
                mcHead_clone.setBaHeight(etHeight.getText().toString());
                mcHead_clone.setBaWeight(etWeight.getText().toString());
                mcHead_clone.setBaBodyState(tvBodyState.getText().toString());
                mcHead_clone.setBaExamination(tvExamination.getText().toString());
                mcHead_clone.setBaDisease(etDiseaseName.getText().toString());
                // The progress dialog opened here is closed at the start of onPostExecute.
                openProDialog("");
                reqSave(mcHead_clone, URLUtils.URL_HC_SAVE_HEAD);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Kept between calls so a second tap on the row while the popup is open dismisses it instead
     * of opening another.
     */
    private MyPopupWindow myPopupWindow = null;
    /**
     * Index 0 marks the disease choice. It drives the disease row's visibility and the
     * disease-name check in saveData.
     */
    private String[] options = {"疾病", "健康"};

    private void showSelect(final TextView view) {
        if (myPopupWindow != null && myPopupWindow.isShowing()) {
            myPopupWindow.dismiss();
        } else {
            // The wheel writes each string it reports straight into the target view, so BtnSure
            // reads the choice from that view's text.
            WheelViewStringArray wheelView_ = new WheelViewStringArray(this, options, new WheelViewStringArray.BackDateImpl() {
                @Override
                public void BackDateStr(String dateStr) {
                    view.setText(dateStr);
                }
            });
            myPopupWindow = new MyPopupWindow(this, view, wheelView_.getView(), new MyPopupWindow.BackListenImpl() {
                @Override
                public void Cancle() {
                    myPopupWindow.dismiss();
                    // Cancel clears the choice and the disease name text, and hides the row.
                    view.setText("");
                    etDiseaseName.setText("");
                    rlDiseaseName.setVisibility(View.GONE);
                }

                @Override
                public void BtnSure() {
                    myPopupWindow.dismiss();
                    // Choosing the first option reveals the disease row and focuses its input. Any
                    // other choice clears the disease name and hides the row.
                    if (view.getText().equals(options[0])) {
                        rlDiseaseName.setVisibility(View.VISIBLE);
                        etDiseaseName.requestFocus();
                    } else {
                        etDiseaseName.setText("");
                        rlDiseaseName.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 请求保存卡片
     *
     * @param mcHead
     * @param url
     */
    void reqSave(MCHead mcHead, String url) {
        // The whole card is serialized as one JSON string under the "cardJson" key.
        Map<String, String> apiMap = new HashMap<>();
        String cardJson = JSON.toJSONString(mcHead);
        apiMap.put("cardJson", cardJson);
        new BaseAsyncTask(apiMap, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                // The dialog is closed before any branch, so it goes away on success, on server
                // error and on no response.
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    int success = jsonObject.getInteger("success");
                    // A success value of 0 means the save was accepted.
                    if (success == 0) {
                        // "data" is parsed as a list of HCResp, and only the first element is
                        // used.
                        List<HCResp> list = JSON.parseArray(jsonObject.getString("data"), HCResp.class);
                        HCResp hcResp = list.get(0);
                        // Replacing the held header means a later save on this screen starts from
                        // the server's version.
                        FatherSelfRecordActivity.this.mcHead = hcResp.getBasic();
                        BusProvider.getBus().post(new BusEvent("ON_HCRESP_UPDATE", hcResp));//更新 HCResp
                        Toast.makeText(oThis, "保存成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // Non-zero success shows the server's "err" text and keeps the screen open
                        // for another try.
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null result is treated as a failed connection.
                    Toast.makeText(oThis, "服务器连接失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
