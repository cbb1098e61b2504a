/*
 * Edits the expecting mother's self-record and sends it to the server. init fills the form from an
 * MCHead passed in the intent. Height and weight edits keep a BMI-based body state label current.
 * The examination field is chosen from a two-item wheel, and choosing the first item reveals a
 * required disease-name row. Saving validates the form, writes the values into a copy of the head,
 * and posts it as JSON. On success it stores the server's returned head, broadcasts it on the
 * event bus and closes the screen.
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

public class MotherSelfRecordActivity extends BaseActivity {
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
    @InjectView(R.id.rl_disease_name)
    RelativeLayout rlDiseaseName;

    /**
     * Holds the head loaded from the intent extra "mcHead", or null when the screen opens without
     * one. After a successful save it is replaced by the basic record from the server response.
     */
    private MCHead mcHead;
    /**
     * Stays null until the examination picker is first opened. Afterwards it holds the last popup,
     * so a second tap while the popup is showing dismisses it instead of opening another.
     */
    private MyPopupWindow myPopupWindow = null;

    /**
     * Order matters: options[0] ("疾病", disease) is the choice that makes the disease name required
     * in saveData and reveals rlDiseaseName in the picker. Any other choice hides and clears that
     * row.
     */
    private String[] options = new String[]{"疾病", "健康"};

    @Override
    protected int layoutResId() {
        return R.layout.activity_mother_self_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionRight.setText("保存");
        tvActionTitle.setText("备孕妈妈自我记录");
        mcHead = (MCHead) getIntent().getSerializableExtra("mcHead");
        if (mcHead != null) {
            etMarryAge.setText(TextUtils.isEmpty(mcHead.getMaMarryAge()) ? "" : mcHead.getMaMarryAge());
            etPregnancyAge.setText(TextUtils.isEmpty(mcHead.getMaPregnancyAge()) ? "" : mcHead.getMaPregnancyAge());
            etHeight.setText(TextUtils.isEmpty(mcHead.getMaHeight()) ? "" : mcHead.getMaHeight());
            etWeight.setText(TextUtils.isEmpty(mcHead.getMaWeight()) ? "" : mcHead.getMaWeight());
            tvBodyState.setText(TextUtils.isEmpty(mcHead.getMaBodyState()) ? "" : mcHead.getMaBodyState());
            tvExamination.setText(TextUtils.isEmpty(mcHead.getMaExamination()) ? "" : mcHead.getMaExamination());
            etDiseaseName.setText(TextUtils.isEmpty(mcHead.getMaDisease()) ? "" : mcHead.getMaDisease());
        }
    }

    // 身高体重都填写后，按BMI显示体重状态
    @OnTextChanged(value = {R.id.et_height, R.id.et_weight}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged() {
        // Runs only when both fields are non-empty. Text such as "." passes the empty check but
        // fails parsing. That NumberFormatException is caught and the previous body state label is
        // kept.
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

    /**
     * Handles the back area (close), the save text (saveData) and the examination row (open the
     * picker that writes into tvExamination).
     */
    @OnClick({R.id.ll_action_left, R.id.tv_action_right, R.id.rl_examination})
    public void onClick(View view) {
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
        }
    }

    private void saveData() {
        // Checks run in order and stop at the first failure with a toast. The order is marry age,
        // then planned pregnancy age, then the disease name, which is required only when the
        // examination reads options[0]. Height, weight and body state may be saved empty.
        if (TextUtils.isEmpty(etMarryAge.getText().toString())) {
            Toast.makeText(oThis, "请输入结婚年龄", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etPregnancyAge.getText().toString())) {
            Toast.makeText(oThis, "请输入计划怀孕年龄", Toast.LENGTH_SHORT).show();
        } else if (options[0].equals(tvExamination.getText().toString()) && TextUtils.isEmpty(etDiseaseName.getText().toString())) {
            Toast.makeText(oThis, "请输入疾病名称", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The edits go into the object returned by clone(), or into a new MCHead when none
                // was passed in. The mcHead field itself is reassigned only from the server reply.
                // If clone throws, the exception is printed and no dialog or request is started.
                MCHead m = mcHead != null ? mcHead.clone() : new MCHead();
                m.setMaMarryAge(etMarryAge.getText().toString());
                m.setMaPregnancyAge(etPregnancyAge.getText().toString());
                m.setMaHeight(etHeight.getText().toString());
                m.setMaWeight(etWeight.getText().toString());
                m.setMaBodyState(tvBodyState.getText().toString());
                m.setMaExamination(tvExamination.getText().toString());
                m.setMaDisease(etDiseaseName.getText().toString());
                // The progress dialog opened here is closed in reqSave's onPostExecute, before the
                // response is inspected.
                openProDialog("");
                reqSave(m, URLUtils.URL_HC_SAVE_HEAD);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    private void showSelect(final TextView view) {
        // Acts as a toggle. If the popup is already open it is dismissed, and no new picker is
        // built.
        if (myPopupWindow != null && myPopupWindow.isShowing()) {
            myPopupWindow.dismiss();
        } else {
            // The wheel callback writes each chosen string straight into the target view, so the
            // field already holds the choice before the sure button is pressed.
            WheelViewStringArray wheelViewStringArray = new WheelViewStringArray(MotherSelfRecordActivity.this, options, new WheelViewStringArray.BackDateImpl() {

                @Override
                public void BackDateStr(String time) {
                    view.setText(time);
                }
            });
            myPopupWindow = new MyPopupWindow(MotherSelfRecordActivity.this, view, wheelViewStringArray.getView(), new MyPopupWindow.BackListenImpl() {

                @Override
                public void Cancle() {
                    myPopupWindow.dismiss();
                    view.setText("");
                    etDiseaseName.setText("");
                    rlDiseaseName.setVisibility(View.GONE);
                }

                @Override
                public void BtnSure() {
                    myPopupWindow.dismiss();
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

    void reqSave(MCHead mcHead, String url) {
        Map<String, String> map = new HashMap<>();
        // The whole head is serialized by fastjson and sent as the single form value "cardJson".
        map.put("cardJson", JSON.toJSONString(mcHead));
        BaseAsyncTask task = new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jb) {
                // The dialog is closed first, so it is dismissed on every outcome, including a
                // null result.
                closeProDialog();
                super.onPostExecute(jb);
                if (jb != null) {
                    // A success value of 0 means saved. The "data" string is parsed as an HCResp
                    // array and its first element is used. That element's basic head becomes
                    // mcHead, and the element is posted as "ON_HCRESP_UPDATE" so bus subscribers
                    // can refresh before this screen finishes.
                    if (jb.getInteger("success") == 0) {
                        List<HCResp> list = JSON.parseArray(jb.getString("data"), HCResp.class);
                        HCResp data = list.get(0);
                        MotherSelfRecordActivity.this.mcHead = data.getBasic();
                        BusProvider.getBus().post(new BusEvent("ON_HCRESP_UPDATE", data));
                        Toast.makeText(oThis, "保存成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(oThis, jb.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null result is reported as a server connection failure.
                    Toast.makeText(oThis, "服务器连接失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        task.execute();
    }
}
