/*
 * Shows the signed-in user's health card as a QR code. init sets up the title bar and sends one
 * request with the user's stored identifiers. The callback keeps the first returned record in
 * gravidaBjkxx and either draws the QR code with a masked card number or shows the under-review
 * panel. A tap on the QR area reads that stored record, so it does nothing until a record has
 * arrived. Leaving through the back control runs finish, which opens MainActivity first.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.GravidaBjkxx;
import com.tortalix.pregnancyandroid.update.utils.TextUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.zxing.QRCodeImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
获取保健卡信息， 生成二维码
*/
public class HealthCardResultQRCodeActivity extends BaseActivity {


    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.iv_action_right)
    ImageView ivActionRight;
    @InjectView(R.id.im_QRCode)
    ImageView imQRCode;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_health_card_no)
    TextView tvHealthCardNo;
    @InjectView(R.id.rl_state0)
    RelativeLayout rlState0;
    @InjectView(R.id.rl_state1)
    RelativeLayout rlState1;

    /**
     * First record from the last successful response; it stays null until then, and
     * onClickImQRCode checks for that.
     */
    private GravidaBjkxx gravidaBjkxx;

    @Override
    protected int layoutResId() {
        return R.layout.activity_health_card_qr_code;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("孕妇保健卡");
        ivActionRight.setImageResource(R.drawable.health_card_information);
        ivActionRight.setVisibility(View.VISIBLE);

        // The request is sent once per init; the screen is filled in only from its callback.
        req(URLUtils.HEALTH_CARD_GET);
    }

    private void setQRImg(String codeString) {
        final Bitmap bitmap = QRCodeImage
                .create2DCode(codeString);
        // When encoding fails, a toast is shown and the image view is left unchanged.
        if (bitmap == null) {
            MessageUtils.showToast(this, "生成名片二维码失败！");
        } else {
            imQRCode.setImageBitmap(bitmap);
            if (bitmap != null) {
                try {
                    bitmap.isRecycled();
                } catch (Exception e) {
                    Log.e(tag, e.getMessage(), e);
                }
            }
        }

    }

    private void req(String url) {
        // The progress dialog opened here is closed at the start of onPostExecute on every
        // outcome, including a null response.
        openProDialog("");

        Map<String, String> map = new HashMap<>();
        // zjlb is always "1"; the other values come from getUser_2(), which has to return a user
        // here, otherwise these calls throw.
        map.put("zjlb", "1");
        map.put("zjhm", MyApplication.getInstance().getUser_2().getHealthCardIdNo());
        // Concatenating with an empty string turns the id into text, for example 42 becomes "42".
        map.put("gravidaID", MyApplication.getInstance().getUser_2().getId() + "");
        map.put("jgbm", MyApplication.getInstance().getUser_2().getJgbm());
        map.put("dqdm", MyApplication.getInstance().getUser_2().getDqdm());
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject s) {
                super.onPostExecute(s);
                closeProDialog();
                if (s != null) {
                    if (s.getInteger("success") == 0) {

                        String data = s.getString("data");
                        // data is parsed as an array, but only its first element is used.
                        List<GravidaBjkxx> list = JSON.parseArray(data, GravidaBjkxx.class);
                        if (list != null && list.size() > 0) {
                            gravidaBjkxx = list.get(0);
                            // Lsjcbz "0" selects the card view. Any other value, including null,
                            // selects the review panel, because the constant is on the left of
                            // equals.
                            if ("0".equals(gravidaBjkxx.getLsjcbz())) {

                                String healthID = gravidaBjkxx.getLsh();
                                // The QR code encodes Lsh, while the card number below comes from
                                // Grbjh.
                                setQRImg(healthID);
                                String cardNo = gravidaBjkxx.getGrbjh();
                                // Masking keeps the first four and the last four characters, so
                                // "1234567890123456" becomes "1234****3456". A number shorter than
                                // four characters makes substring throw.
                                cardNo = cardNo.substring(0, 4) + "****" + cardNo.substring(cardNo.length() - 4, cardNo.length());
                                tvHealthCardNo.setText(cardNo);

                                // Exactly one of the two panels is visible after each outcome.
                                rlState0.setVisibility(View.VISIBLE);
                                rlState1.setVisibility(View.GONE);

                            } else {
                                //审核中
                                rlState0.setVisibility(View.GONE);
                                rlState1.setVisibility(View.VISIBLE);
                                // The under-review case shows both the panel and a dialog.
                                MessageUtils.showMsgDialogClick(oThis, "保健卡信息审核中！", null);
                            }
                        } else {
                            //未领取保健卡
                            MessageUtils.showMsgDialogClick(oThis, "未能获取保健卡信息！", null);
                        }
                    } else {
                        //失败
                        ToastUtils.showToast(oThis, s.getString("err"));
                    }
                } else {
                    //网络错误
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                }


            }
        }.execute();
    }

    @OnClick(R.id.ll_action_left)
    public void onClick() {
        // Delegates to the overridden finish, so the back control also returns to MainActivity.
        finish();
    }

    @Override
    public void finish() {
        // MainActivity is started before super.finish, so every call to finish opens it, not only
        // the back control.
        startActivity(new Intent(oThis, MainActivity.class));
        super.finish();
    }

    @OnClick(R.id.iv_action_right)
    void onClickRight() {
        // The right title-bar icon opens the notification screen, whatever the card's state.
        startActivity(new Intent(oThis, HealthCardNotificationActivity.class));
    }


    @OnClick(R.id.rl)
    void onClickImQRCode() {


        // Until req has stored a record, a tap on the QR area is ignored.
        if (gravidaBjkxx != null) {

            // Uses the same Lsjcbz rule as the callback in req, so a card under review only shows
            // the dialog again.
            if (!"0".equals(gravidaBjkxx.getLsjcbz())) {
                //审核中
                MessageUtils.showMsgDialogClick(oThis, "保健卡信息审核中！", null);
            } else {
                // Without a Zjhm on the record, the detail page is skipped silently.
                if (!TextUtils.isEmpty(gravidaBjkxx.getZjhm())) {
                    //跳转保健卡详情页面
                    Intent intent = new Intent(oThis, WebActivity.class);
                    // The detail URL combines the record's Zjhm with the current user's dqdm and
                    // jgbm.
                    intent.putExtra("url", URLUtils.getHealthCardDetailURL(gravidaBjkxx.getZjhm(), MyApplication.getInstance().getUser_2().getDqdm(), MyApplication.getInstance().getUser_2().getJgbm()));
                    intent.putExtra("title", "");
                    // WebActivity receives an empty title and titleShow false.
                    intent.putExtra("titleShow", false);
                    startActivity(intent);
                }
            }

        }

    }

}
