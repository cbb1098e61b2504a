/*
 * Lets a logged-in user send a text consultation for the service described by the InquiryHead
 * passed in the intent. Tapping the right action checks the text, then req posts two JSON strings:
 * the typed message and a set of health readings built from the cached user. On success it opens
 * InquiryActivity with the doctor and service details and closes itself. inquiryHead is set in
 * init and read by both builders and by the success path, so they depend on init having run with
 * that extra present.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.dialog.ActionSheetDialog;
import com.tortalix.pregnancyandroid.model.Content;
import com.tortalix.pregnancyandroid.model.HealthData;
import com.tortalix.pregnancyandroid.model.InquiryHead;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartInquiryActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.tv_inquiry_person)
    TextView tvInquiryPerson;
    @InjectView(R.id.et_content)
    EditText etContent;
    /**
     * Read from the "inquiryHead" extra; it supplies the service ID for both payloads and the
     * doctor fields passed to InquiryActivity.
     */
    private InquiryHead inquiryHead;

    @Override
    protected int layoutResId() {
        return R.layout.activity_start_inquiry;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        inquiryHead = (InquiryHead) getIntent().getSerializableExtra("inquiryHead");
        tvActionTitle.setText("图文咨询");
        tvActionRight.setText("咨询");
        // Defaults to the user's name; onClickPerson can switch it to the baby entry.
        tvInquiryPerson.setText(MyApplication.getInstance().getUser_2().getName());
    }

    @OnClick(R.id.ll_action_left)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.tv_action_right)
    void onClickRight() {
        // Guests are sent to login and nothing is posted.
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(oThis, LoginActivity.class));
            return;
        }
        String content = etContent.getText().toString().trim();
        // The check uses the trimmed text, so exactly 10 characters is rejected and 11 passes,
        // matching the "more than 10" prompt.
        if (content.length() <= 10) {
            MessageUtils.showMsgDialogClick(oThis, "提示", "请输入10个字以上的问诊内容.", null);
            return;
        }
        // The progress dialog opened here is closed in req's onPostExecute.
        openProDialog("");
        req(contentJsonString(), signsJsonString(), URLUtils.URL_START_INQUIRY);
    }

    @OnClick(R.id.rl_select_inquiry_person)
    void onClickPerson() {
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(oThis, LoginActivity.class));
            return;
        }
        // Only state 2 offers the choice between the user and "的宝宝" (the user's baby); in any
        // other state the tap does nothing.
        if (MyApplication.getInstance().getUser_2().getState() == 2) {
            new ActionSheetDialog(oThis).builder().setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem(MyApplication.getInstance().getUser_2().getName(), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            tvInquiryPerson.setText(MyApplication.getInstance().getUser_2().getName());
                        }
                    }).addSheetItem(MyApplication.getInstance().getUser_2().getName() + "的宝宝", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {

                        @Override
                        public void onClick(int which) {
                            tvInquiryPerson.setText(MyApplication.getInstance().getUser_2().getName() + "的宝宝");
                        }
                    }).show();
        }
    }

    /**
     * 发出请求
     *
     * @param url 请求地址
     */
    void req(String contentJson, String signsJson, String url) {
        // The two payloads travel as the form parameters contentJson and signsJson.
        Map<String, String> map = new HashMap<>();
        map.put("contentJson", contentJson);
        map.put("signsJson", signsJson);
        BaseAsyncTask task = new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                // The dialog is closed first, so it goes away on every outcome: success, server
                // error or a null result.
                closeProDialog();
                super.onPostExecute(result);
                if (null != result) {
                    Integer success = result.getInteger("success");
                    // A "success" of 0 means accepted; any other value shows the server's "err"
                    // text.
                    if (success == 0) { // 服务器端请求成功
                        Intent intent = new Intent(oThis, InquiryActivity.class);
                        Bundle bundles = new Bundle();
                        // The doctor's mobile number is passed under the key "userId" for the chat
                        // screen.
                        bundles.putString("userId", inquiryHead.getDoctorMobile());
                        bundles.putString("userName", inquiryHead.getDoctorName());
                        bundles.putInt("serviceID", inquiryHead.getId());
                        bundles.putInt("gravidaID", inquiryHead.getGravidaID());
                        bundles.putString("commentText", inquiryHead.getCommentText());
                        bundles.putInt("state", inquiryHead.getState());
                        intent.putExtras(bundles);
                        startActivity(intent);
                        AnimUtils.inRightOutleft(oThis);
                        // Finishing here means going back from the chat does not return to this
                        // form.
                        finish();
                    } else { // 服务器端请求失败
                        Toast.makeText(oThis, result.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else { // 服务器端请求失败(网络错误等)
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }

        };
        task.execute();
    }

    /**
     * Builds the text message record with contentType 1, recNo 1, the service ID, the user's ID
     * and the trimmed text.
     */
    public String contentJsonString() {
        Content content = new Content();
        content.setServiceID(inquiryHead.getId());
        content.setContent(etContent.getText().toString().trim());
        content.setContentType(1);
        content.setRecNo(1);
        content.setGravidaID(MyApplication.getInstance().getUser_2().getId());
        return JSON.toJSONString(content);
    }

    /**
     * Builds a contentType 3 record whose content is a JSON array of HealthData readings, each
     * stamped with the current time as measuredate and with state 0. The values come from the
     * cached user: type 7 is the height in cm, type 8 is the age in 岁, type 14 is the baby's age
     * in 天, and types 9, 13 and 15 are date or text values without a unit.
     */
    public String signsJsonString() {
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = format.format(date);
        List<HealthData> signs = new ArrayList<>();
        // Both date entries are added only when a due date is set; subSequence(0, 10) keeps the
        // first ten characters, so a "yyyy-MM-dd HH:mm:ss" value becomes its "yyyy-MM-dd" part. A
        // non-empty due date shorter than ten characters throws here.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getDueDate())) {
            String dueDate = (String) MyApplication.getInstance().getUser_2().getDueDate().subSequence(0, 10);
            HealthData healthData = new HealthData();
            healthData.setMeasuredate(now);
            healthData.setValue(dueDate);
            healthData.setState(0);
            healthData.setType(9);
            healthData.setUnit("");
            signs.add(healthData);
            healthData = new HealthData();
            healthData.setMeasuredate(now);
            // The type 13 value is the due date run through MyTimeUtil.GetSysDate with offsets 0,
            // 0 and -280.
            healthData.setValue(MyTimeUtil.GetSysDate(MyTimeUtil.yyyy_MM_dd, dueDate, 0, 0, -280));
            healthData.setState(0);
            healthData.setType(13);
            healthData.setUnit("");
            signs.add(healthData);
        }
        // Height is added unconditionally, even when the user has none set.
        HealthData healthData = new HealthData();
        healthData.setMeasuredate(now);
        healthData.setValue(MyApplication.getInstance().getUser_2().getHeight());
        healthData.setState(0);
        healthData.setType(7);
        healthData.setUnit("cm");
        signs.add(healthData);
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getBirthday())) {
            String birthday = (String) MyApplication.getInstance().getUser_2().getBirthday().subSequence(0, 10);
            healthData = new HealthData();
            healthData.setMeasuredate(now);
            // Age is the day count between birthday and now converted to years by MyTimeUtil; this
            // overload takes strings, while the baby-age line passes Date objects.
            healthData.setValue(String.valueOf(MyTimeUtil.getYearsCount(MyTimeUtil.getDaysOfTowDiffDate(birthday, now))));
            healthData.setState(0);
            healthData.setType(8);
            healthData.setUnit("岁");
            signs.add(healthData);
        }
        // In state 2, two readings are added: the baby's age in days since babyBirthday, parsed as
        // yyyy-MM-dd, and the baby's sex, where 0 maps to 女 and any other value to 男.
        if (MyApplication.getInstance().getUser_2().getState() == 2) {
            healthData = new HealthData();
            healthData.setMeasuredate(now);
            healthData.setValue("" + MyTimeUtil.getDaysOfTowDiffDate(MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, MyApplication.getInstance().getUser_2().getBabyBirthday()), new Date()));
            healthData.setState(0);
            healthData.setType(14);
            healthData.setUnit("天");
            signs.add(healthData);
            healthData = new HealthData();
            healthData.setMeasuredate(now);
            healthData.setValue(MyApplication.getInstance().getUser_2().getBabySex() == 0 ? "女" : "男");
            healthData.setState(0);
            healthData.setType(15);
            healthData.setUnit("");
            signs.add(healthData);
        }
        Content content = new Content();
        content.setServiceID(inquiryHead.getId());
        content.setGravidaID(MyApplication.getInstance().getUser_2().getId());
        content.setContent(JSONObject.toJSONString(signs));
        content.setContentType(3);
        content.setRecNo(1);
        return JSON.toJSONString(content);
    }
}
