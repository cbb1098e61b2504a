/*
 * Lets the user line up a photographed test paper against a guide, crops that region from a
 * capture of the window, saves it as a JPEG, uploads it to an OSS bucket and submits its URL to
 * the server. init shows the photo from the "path" extra and picks the guide image by the "type"
 * extra. Take crops, writes the file and swaps the take panel for the complete panel, Retake swaps
 * back, and Use uploads the stored file. The field file carries the saved image from
 * onClickBtnTake to onClickUse, and type chooses which server list the submission joins.
 */
package com.tortalix.pregnancyandroid.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.http.Client;
import com.tortalix.pregnancyandroid.http.response.TestPaperResponse;
import com.tortalix.pregnancyandroid.model.TestPaper;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.otto.event.AfterSubmitTestPaper;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.UUIDGenerator;
import com.tortalix.pregnancyandroid.view.TransformativeImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TestPaperCropActivity extends BaseActivity {
    @InjectView(R.id.pic)
    TransformativeImageView pic;
    @InjectView(R.id.iv_test_paper)
    ImageView ivTestPaper;
    @InjectView(R.id.area)
    View area;
    @InjectView(R.id.tv_tips)
    TextView tvTips;
    @InjectView(R.id.rl_take)
    RelativeLayout rlTake;
    @InjectView(R.id.rl_complete)
    RelativeLayout rlComplete;
    @InjectView(R.id.dash)
    ImageView dash;
    private OSSService ossService = MyApplication.ossService;
    private OSSBucket bucket = MyApplication.ossService.getOssBucket("yoyub");
    private int type = TestPaper.paperType_ovu; //101 排卵, 102 验孕
    /**
     * Assigned in onClickBtnTake to the capture's target path; onClickUse uploads from that path.
     */
    private File file;

    @Override
    protected int layoutResId() {
        return R.layout.activity_test_paper_crop;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Any value other than the ovulation type is treated as pregnancy, both for the guide
        // image here and for the submit call in onClickUse.
        type = getIntent().getIntExtra("type", TestPaper.paperType_ovu);

        if (type == TestPaper.paperType_ovu) {
            ivTestPaper.setImageResource(R.drawable.test_paper_ovu);
        } else {
            ivTestPaper.setImageResource(R.drawable.test_paper_preg);
        }

        tvTips.setText(Html.fromHtml(getString(R.string.take_photo_tips)));
        // Shrinks the photo only if it is larger than the screen, and fits it inside those bounds
        // without cropping.
        Picasso.with(oThis)
                .load(new File(getIntent().getStringExtra("path")))
                .resize(screenwidth, screenheight).onlyScaleDown().centerInside()
                .into(pic);
    }

    @OnClick(R.id.btn_cancel)
    void onClickBtnCancel() {
        finish();
    }

    @OnClick(R.id.btn_take)
    void onClickBtnTake() {
        // The dashed guide is hidden before the window is captured so it does not appear in the
        // cropped image; the finally block shows it again.
        dash.setVisibility(View.GONE);
        View v = getWindow().getDecorView(); //先将当前屏幕画面放入view中，作为一个截屏
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        int[] location = new int[2];
        area.getLocationOnScreen(location); //获取所要截取区域的位置
        // The on-screen coordinates of area serve as pixel offsets into the window bitmap; for
        // example, area at (40, 300) with size 600 by 200 keeps x from 40 to 639 and y from 300 to
        // 499.
        bitmap = Bitmap.createBitmap(bitmap, location[0], location[1], area.getWidth(), area.getHeight()); //截取
        try {
            // Named by the current time in milliseconds inside the public DCIM directory, whose
            // folders are created if missing.
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            FileOutputStream fout = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fout);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                // Closing the buffered stream also closes fout, and this runs even if compress or
                // flush throws.
                bos.close();
            }

            // The panels switch to the use or retake choice only once the file has been written;
            // on an exception the take panel stays.
            rlTake.setVisibility(View.GONE);
            rlComplete.setVisibility(View.VISIBLE);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, so the cache bitmap is released and the guide
            // reappears either way.
            v.destroyDrawingCache();
            v.setDrawingCacheEnabled(false);
            dash.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_retake)
    void onClickRetake() {
        rlComplete.setVisibility(View.GONE);
        rlTake.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_use)
    void onClickUse() {
        openProDialog("");
        try {
            String dateStr = MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, new Date());
            // The object key joins the day, formatted with MyTimeUtil.yyyy_MM_dd, and a UUID, so
            // uploads made on the same day still get distinct names under the testpaper/ prefix.
            String newFileName = dateStr + "_" + UUIDGenerator.getFullUUID() + ".jpg";
            OSSFile osssFile = ossService.getOssFile(bucket, "testpaper/" + newFileName);
            osssFile.setUploadFilePath(file.getAbsolutePath(), "image/jpeg");
            // The upload runs in the background; the progress dialog opened above is closed by
            // onSuccess, by onFailure, or by the catch below.
            osssFile.uploadInBackground(new SaveCallback() {
                @Override
                public void onSuccess(String objectKey) {
                    Log.d(tag, "[onSuccess] - " + objectKey + " upload success!");
                    closeProDialog();
                    TestPaper.Image image = new TestPaper.Image();
                    // The public URL is a fixed bucket address followed by the returned object
                    // key, and that URL is what the server stores.
                    image.url = "http://testpaper-bucket.example/" + objectKey;
                    List<TestPaper.Image> images = new ArrayList<>();
                    images.add(image);

                    // The server's reply decides the outcome: code 0 posts AfterSubmitTestPaper,
                    // which the list screen handles by reloading page 1, and then closes this
                    // screen; any other code shows the server's err text.
                    com.tortalix.pregnancyandroid.http.Callback callback = new com.tortalix.pregnancyandroid.http.Callback() {
                        @Override
                        public void onSuccess(String data) {
                            closeProDialog();
                            TestPaperResponse response = JSON.parseObject(data, TestPaperResponse.class);
                            if (response.success == 0) {
                                //保存成功
                                AfterSubmitTestPaper afterSubmitTestPaper = new AfterSubmitTestPaper();
                                BusProvider.getBus().post(afterSubmitTestPaper);
                                finish();
                            } else {
                                ToastUtils.showToast(oThis, response.err);
                            }

                        }

                        @Override
                        public void onError(String message) {
                            closeProDialog();
                            ToastUtils.showToast(oThis, "服务器连接失败");
                        }
                    };

                    if (type == TestPaper.paperType_ovu) {
                        // The user id is converted to int for the submit call, and the one-image
                        // list is sent as a JSON array string.
                        Client.getInstance().submitOvulate((int) (long) MyApplication.getInstance().getUser_2().getId(),
                                JSON.toJSONString(images), callback);
                    } else {
                        Client.getInstance().submitPregnancy((int) (long) MyApplication.getInstance().getUser_2().getId(),
                                JSON.toJSONString(images), callback);
                    }
                }

                @Override
                public void onProgress(String objectKey, int byteCount, int totalSize) {
                    Log.d(tag, "[onProgress] - current upload " + objectKey + " bytes: " + byteCount + " in total: " + totalSize);
                }

                @Override
                public void onFailure(String objectKey, OSSException ossException) {
                    Log.e(tag, "[onFailure] - upload " + objectKey + " failed!\n" + ossException.toString());
                    closeProDialog();
                    ToastUtils.showToast(oThis, "上传失败");
                }
            });
        } catch (FileNotFoundException e) {
            // Reached when preparing the upload throws; the dialog is closed here because no
            // upload callback will run.
            e.printStackTrace();
            closeProDialog();
            ToastUtils.showToast(oThis, "上传失败");
        }
    }
}
