/*
 * Edits a baby's profile, either a new one or one passed in the starting intent, and sends it to
 * the server. Row clicks open dialogs or popup wheels that write their choice into labels and edit
 * fields. The head photo goes from camera or gallery through a crop screen, is uploaded to OSS,
 * and its object name is kept in fileName. On submit, the label text is copied into a
 * GravidaChildren, sent as JSON through BaseAsyncTask, and a success reply is shown, announced on
 * the event bus and closes the screen. The labels are the only store of edited values between
 * interactions and save().
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSData;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.dialog.ActionSheetDialog;
import com.tortalix.pregnancyandroid.dialog.DateDialog;
import com.tortalix.pregnancyandroid.dialog.EditTextDialog;
import com.tortalix.pregnancyandroid.dialog.SexDialog;
import com.tortalix.pregnancyandroid.model.GravidaChildren;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.PictureUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.util.UUIDGenerator;
import com.tortalix.pregnancyandroid.view.MyPopupWindow;
import com.tortalix.pregnancyandroid.view.WheelViewStringArray;
import com.tortalix.pregnancyandroid.view.WheelViewWeekDay;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * The view fields are package-private rather than private so that SaveBabyActivity$$ViewInjector
 * can assign them directly.
 */
public class SaveBabyActivity extends BaseActivity {


    @InjectView(R.id.tv_action_left)
    TextView tvActionLeft;
    @InjectView(R.id.ll_action_left)
    LinearLayout llActionLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.iv_action_right)
    ImageView ivActionRight;


    /**
     * Holds the one popup wheel shown at a time. Each born-week/mode/number handler dismisses the
     * old popup before it opens a new one, and each popup's buttons set this back to null.
     */
    private MyPopupWindow myPopupWindow = null;

    @InjectView(R.id.iv_head)
    ImageView ivHead;
    @InjectView(R.id.tv_nickname)
    TextView tvNickname;
    @InjectView(R.id.tv_gender)
    TextView tvGender;
    @InjectView(R.id.tv_birthday)
    TextView tvBirthday;
    @InjectView(R.id.tv_weight)
    TextView tvWeight;
    @InjectView(R.id.tv_height)
    TextView tvHeight;
    @InjectView(R.id.tv_born_week)
    TextView tvBornWeek;
    @InjectView(R.id.tv_born_mode)
    TextView tvBornMode;
    @InjectView(R.id.tv_born_no)
    TextView tvBornNo;
    @InjectView(R.id.et_prove_no)
    EditText etProveNo;
    @InjectView(R.id.et_id_no)
    EditText etIdNo;
    @InjectView(R.id.et_address)
    EditText etAddress;
    @InjectView(R.id.et_born_location)
    EditText etBornLocation;
    @InjectView(R.id.et_born_org)
    EditText etBornOrg;

    /**
     * Stays null when the intent carries no "gravidaChildren" extra. onClickSave uses that null to
     * build a new record instead of cloning this one.
     */
    private GravidaChildren c;
    /**
     * Object name of the last head photo that finished uploading. It is assigned when the upload
     * succeeds, not when it starts, and save() sends whatever value is here.
     */
    private String fileName; // 上传图片的名字

    private OSSService ossService = MyApplication.ossService;
    /**
     * The bucket is looked up once, when the activity is created, from the shared OSSService in
     * MyApplication.
     */
    private OSSBucket bucket = MyApplication.ossService.getOssBucket("yoyub");
    /**
     * These labels must match the strings refreshUI writes and save() compares. A label not in
     * that pair leaves bornMode unset in save().
     */
    private String[] bornModes = {"顺产", "剖腹产"};
    /**
     * Choices for the born-number wheel. save() stores the chosen label text as is.
     */
    private String[] strNo = {"1", "2", "3", "4", "5"};

    @Override
    protected int layoutResId() {
        return R.layout.activity_save_baby;
    }

    /**
     * Assumes the views are already injected by the base class's setup, because tvActionTitle is
     * used right away.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("我的宝宝");
        c = (GravidaChildren) getIntent().getSerializableExtra("gravidaChildren");
        // An existing record fills the form. A new one gets default nickname, gender and today's
        // date, which also lets it pass the empty-field checks in onClickSave without further
        // input.
        if (c != null) {
            refreshUI(c);
        } else {
            // 使用默认值
            tvNickname.setText("宝贝");
            tvGender.setText("小王子");
            tvBirthday.setText(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, new Date()));
        }
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    /**
     * Checks run in order: login, nickname, birthday, gender. The first one that fails shows a
     * toast or login screen and stops, so nothing is sent.
     */
    @OnClick(R.id.btn_submit)
    void onClickSave() {
        if (!MyApplication.getInstance().isLogin()) {
            //进入登陆界面
            startActivity(new Intent(oThis, LoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(tvNickname.getText().toString())) {
            Toast.makeText(oThis, "请填写宝宝昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tvBirthday.getText().toString())) {
            Toast.makeText(oThis, "请填写宝宝生日", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tvGender.getText().toString())) {
            Toast.makeText(oThis, "请选择宝宝性别", Toast.LENGTH_SHORT).show();
            return;
        }
        // An existing record is cloned so that save() fills the copy and c stays as it was loaded.
        // If cloning throws, the trace is printed and nothing is saved.
        if (c == null) {
            GravidaChildren t = new GravidaChildren();
            save(t);
        } else {
            try {
                GravidaChildren t = c.clone();
                save(t);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies every label and edit field into t, then opens the progress dialog and starts the
     * request. req() closes that dialog in its callback.
     */
    void save(GravidaChildren t) {
        t.setGravidaID(MyApplication.getInstance().getUser_2().getId());
        // The birthday label holds a yyyy_MM_dd date. It is parsed and reformatted with the
        // yyyy_MM_dd_HH_mm_ss pattern before sending.
        t.setBirthday(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, tvBirthday.getText().toString())));
        t.setNick(tvNickname.getText().toString());
        // Gender is stored as 0 for "小公主" and 1 for "小王子", the same mapping refreshUI and
        // onClickSex use. Any other text leaves t's sex as it was.
        if ("小公主".equals(tvGender.getText().toString()))
            t.setSex(0);
        else if ("小王子".equals(tvGender.getText().toString()))
            t.setSex(1);
        // Only a photo uploaded in this session replaces the head photo. Otherwise a cloned record
        // keeps its existing photo name.
        if (!TextUtils.isEmpty(fileName)) {
            t.setHeadPhoto(fileName);
        }
        // Born mode is 0 for "顺产" and 1 for "剖腹产". An empty label, because no wheel was picked,
        // leaves the field unchanged.
        if ("顺产".equals(tvBornMode.getText().toString()))
            t.setBornMode(0);
        else if ("剖腹产".equals(tvBornMode.getText().toString()))
            t.setBornMode(1);
        t.setBornWeight(tvWeight.getText().toString());
        t.setBornHeight(tvHeight.getText().toString());
        t.setBornWeek(tvBornWeek.getText().toString());
        t.setIdNo(etIdNo.getText().toString());
        t.setAddress(etAddress.getText().toString());
        t.setProveNo(etProveNo.getText().toString());
        t.setBornNo(tvBornNo.getText().toString());
        t.setBornLocation(etBornLocation.getText().toString());
        t.setBornOrganization(etBornOrg.getText().toString());
        openProDialog("");
        req(t, URLUtils.URL_SAVE_CHILD);
    }

    /**
     * Writes only non-empty or non-null values, so labels keep their defaults or earlier text
     * wherever the record has no value. The same method shows both the loaded record and the
     * server's saved copy.
     */
    void refreshUI(final GravidaChildren c) {
        if (!TextUtils.isEmpty(c.getNick()))
            tvNickname.setText(c.getNick());
        // Loads the stored head photo name from the media host, cropped to a circle,
        // asynchronously into ivHead.
        if (!TextUtils.isEmpty(c.getHeadPhoto())) {
            Picasso.with(oThis).load("http://media.example/headPhoto/" + c.getHeadPhoto())
                    .transform(new CropCircleTransformation())
                    .into(ivHead);
        }

        // Sex and bornMode values other than 0 or 1 leave their labels untouched.
        if (c.getSex() != null) {
            if (c.getSex().intValue() == 0)
                tvGender.setText("小公主");
            else if (c.getSex().intValue() == 1)
                tvGender.setText("小王子");
        }

        if (c.getBornMode() != null) {
            if (c.getBornMode() == 0)
                tvBornMode.setText("顺产");
            else if (c.getBornMode() == 1)
                tvBornMode.setText("剖腹产");
        }

        if (!TextUtils.isEmpty(c.getBornHeight())) {
            tvHeight.setText(c.getBornHeight());
        }
        if (!TextUtils.isEmpty(c.getBornWeight())) {
            tvWeight.setText(c.getBornWeight());
        }
        if (!TextUtils.isEmpty(c.getBirthday())) {
            // Keeps only the first ten characters, so the label holds a yyyy-MM-dd date, the form
            // save() and onClickBirthday expect back.
            tvBirthday.setText(c.getBirthday().substring(0, 10));
        }
        if (!TextUtils.isEmpty(c.getBornWeek())) {
            tvBornWeek.setText(c.getBornWeek());
        }
        if (!TextUtils.isEmpty(c.getIdNo())) {
            etIdNo.setText(c.getIdNo());
        }
        if (!TextUtils.isEmpty(c.getAddress())) {
            etAddress.setText(c.getAddress());
        }
        if (!TextUtils.isEmpty(c.getProveNo())) {
            etProveNo.setText(c.getProveNo());
        }
        if (!TextUtils.isEmpty(c.getBornNo())) {
            tvBornNo.setText(c.getBornNo());
        }
        if (!TextUtils.isEmpty(c.getBornLocation())) {
            etBornLocation.setText(c.getBornLocation());
        }
        if (!TextUtils.isEmpty(c.getBornOrganization())) {
            etBornOrg.setText(c.getBornOrganization());
        }
    }

    /**
     * The parameter c shadows the field. Here it is the record just filled by save(), and its id
     * decides whether this was a new baby.
     */
    void req(final GravidaChildren c, String url) {
        Map<String, String> map = new HashMap<String, String>();
        // The whole record goes as one JSON string under the "childrenJson" form key.
        map.put("childrenJson", JSON.toJSONString(c));
        new BaseAsyncTask(map, url) {

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                // The progress dialog opened in save() is closed first, on every outcome, before
                // the reply is checked.
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    // A "success" of 0 means saved. Any other value shows the server's "err" text
                    // and keeps the screen open.
                    if (jsonObject.getInteger("success") == 0) {
                        Toast.makeText(oThis, "保存成功", Toast.LENGTH_SHORT).show();
                        // The reply's "data" is a JSON array, and its first element is taken as
                        // the saved record.
                        GravidaChildren gc = JSON.parseArray(jsonObject.getString("data"), GravidaChildren.class).get(0);
                        refreshUI(gc);
                        // Other screens subscribed to the bus can reload on "ON_SAVE_BABY" before
                        // this one finishes.
                        BusProvider.getBus().post(new BusEvent("ON_SAVE_BABY"));
                        // A record sent without an id is a new baby. For it, the join-plan screen
                        // is opened with the saved copy, which carries the server's values.
                        if (c.getId() == null) {
                            startActivity(new Intent(oThis, JoinPlanActivity.class).putExtra("baby", gc));
                        }
                        finish();
                    } else {
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null reply is treated as a failed connection.
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Downscales the chosen image, shows it in the header and uploads it JPEG-compressed at
     * quality 40 under "headPhoto/" plus fileName. fileName is built from today's yyyy-MM-dd, a
     * dash, a UUID and ".jpg". It is replaced only after the upload succeeds.
     */
    private void sendImage(String filePath) {
        final String name = MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, new Date()) + "-" + UUIDGenerator.getFullUUID() + ".jpg";
        Bitmap bitmap = PictureUtil.getSmallBitmap(filePath);
        // If the bitmap cannot be decoded, nothing is shown or uploaded and fileName keeps its old
        // value.
        if (bitmap != null) {
            ivHead.setImageBitmap(bitmap);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
            final byte[] dataToUpload = baos.toByteArray();
            final OSSData data = ossService.getOssData(bucket, "headPhoto/" + name);
            data.setData(dataToUpload, "image/jpeg");

            openProDialog("上传中");
            // onSuccess records fileName, closes the dialog and logs.
            // onFailure posts its message dialog to the UI thread.
            data.uploadInBackground(new SaveCallback() {
                @Override
                public void onSuccess(String objectKey) {
                    fileName = name;
                    closeProDialog();
                    Log.d(tag, "[onSuccess] - " + objectKey + " upload success!");
                }

                @Override
                public void onProgress(String objectKey, int byteCount, int totalSize) {
                    Log.d(tag, "[onProgress] - current upload " + objectKey + " bytes: " + byteCount + " in total: " + totalSize);
                }

                @Override
                public void onFailure(String objectKey, OSSException ossException) {
                    closeProDialog();
                    // The message dialog is posted through runOnUiThread so that it is shown on
                    // the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MessageUtils.showMsgDialogClick(oThis, "", "上传失败", null);
                        }
                    });
                    Log.e(tag, "[onFailure] - upload " + objectKey + " failed!\n" + ossException.toString());
                }
            });
        }
    }

    // 拍照
    private static final int CAMERA_WITH_DATA = 3023;
    // 从相册中选择
    private static final int PHOTO_PICKED_WITH_DATA = 3021;

    /**
     * The request codes must differ from each other, because onActivityResult tells the three
     * results apart by code alone.
     */
    private static final int CAMERA_CROP_DATA = 3022;

    /**
     * Set by selectPicFromCamera before the camera starts. onActivityResult reads it back, since
     * the camera writes to this file and returns no path itself.
     */
    private File cameraFile;

    /**
     * Both photo sources go through CropImageActivity with the file path in "PATH". The crop
     * result, carrying its own "PATH", reaches sendImage. Any result other than RESULT_OK is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_WITH_DATA:
                    // Cropping starts only if the camera actually wrote the file.
                    if (cameraFile != null && cameraFile.exists()) {
                        Intent intent = new Intent(oThis, CropImageActivity.class);
                        intent.putExtra("PATH", cameraFile.getAbsolutePath());
                        startActivityForResult(intent, CAMERA_CROP_DATA);
                    }
                    break;
                case PHOTO_PICKED_WITH_DATA:
                    if (data != null) {
                        Uri uri = data.getData();
                        // A gallery URI is turned into a file path because the crop screen takes a
                        // path, not a URI.
                        String path = getPath(uri);
                        if (path == null) {
                            Toast.makeText(oThis, "未能获取图片路径！", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            Intent intent = new Intent(oThis, CropImageActivity.class);
                            intent.putExtra("PATH", path);
                            startActivityForResult(intent, CAMERA_CROP_DATA);
                        }
                    }
                    break;
                case CAMERA_CROP_DATA:
                    String path = data.getStringExtra("PATH");
                    sendImage(path);
                    break;
            }
        }
    }

    /**
     * Returns a file path for a URI, or null. A null URI, an unknown scheme, an empty cursor or a
     * missing DATA column all give null.
     */
    public String getPath(Uri uri) {
        String path = null;
        if (uri == null)
            return path;
        final String scheme = uri.getScheme();
        // A URI with no scheme, or a file: scheme, is already a path.
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // A content: URI is resolved by querying the media store for its DATA column and
            // reading the first row.
            Cursor cursor = this.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Without external storage the photo cannot be written, so the method stops with a toast.
     */
    public void selectPicFromCamera() {
        if (!CommonUtils.isExitsSdcard()) {
            String st = getResources().getString(R.string.sd_card_does_not_exist);
            Toast.makeText(getApplicationContext(), st, Toast.LENGTH_SHORT).show();
            return;
        }
        // The file name joins the user name with the current milliseconds, so each shot gets a new
        // file in DCIM/Camera.
        cameraFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera", MyApplication.getInstance().getUserName() + System.currentTimeMillis() + ".jpg");
        // The folder is created first, so the camera app can write into EXTRA_OUTPUT.
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                CAMERA_WITH_DATA);
    }

    public void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    /**
     * Both sheet items go through onActivityResult and end in sendImage. The sheet can only be
     * closed by choosing an item.
     */
    @OnClick(R.id.rl_head)
    void onClickHead() {
        new ActionSheetDialog(oThis)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        selectPicFromLocal();
                    }
                })
                .addSheetItem("自拍头像", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        selectPicFromCamera();
                    }
                }).show();
    }

    @OnClick(R.id.rl_nickname)
    void onClickNickname() {
        new EditTextDialog(oThis, tvNickname.getText().toString(), new EditTextDialog.OnPositiveBtnClickListener() {
            @Override
            public boolean onClick(String text) {
                // The nickname is trimmed. A blank entry is refused with a toast, and returning
                // false leaves the label unchanged.
                text = text.trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(oThis, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    return false;
                }
                tvNickname.setText(text);
                return true;
            }
        }, 1).builder().setTitle("昵称").setPositiveButton("确定", null).setNegativeButton("取消", null).show();
    }

    @OnClick(R.id.rl_height)
    void onClickHeight() {
        // Height and weight text is stored unchecked and sent as is in save().
        new EditTextDialog(oThis, tvHeight.getText().toString(), new EditTextDialog.OnPositiveBtnClickListener() {
            @Override
            public boolean onClick(String text) {
                tvHeight.setText(text);
                return true;
            }
        }, 2).builder().setTitle("我的身高").setPositiveButton("确定", null).setNegativeButton("取消", null).show();
    }

    @OnClick(R.id.rl_weight)
    void onClickWeight() {
        new EditTextDialog(oThis, tvWeight.getText().toString(), new EditTextDialog.OnPositiveBtnClickListener() {
            @Override
            public boolean onClick(String text) {
                tvWeight.setText(text);
                return true;
            }
        }, 2).builder().setTitle("我的体重").setPositiveButton("确定", null).setNegativeButton("取消", null).show();
    }

    @OnClick(R.id.rl_baby_birthday)
    void onClickBirthday() {
        // The dialog starts from the current label text and writes the picked date in the same
        // form.
        new DateDialog(oThis, tvBirthday.getText().toString(), new DateDialog.DateDialogValue() {
            @Override
            public boolean findDateDialogValue(String date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String today = sdf.format(new Date());
                // A negative day difference between the picked date and today means a date after
                // today, which is refused.
                Long diffDate = MyTimeUtil.getDaysOfTowDiffDate(date, today);
                if (diffDate < 0) {
                    Toast.makeText(oThis, "请设置今天之前的日期", Toast.LENGTH_SHORT).show();
                    return false;
                }
                tvBirthday.setText(date);
                return true;
            }
        }).builder().setPositiveButton("确定", null).setNegativeButton("取消", null).show();
    }

    @OnClick(R.id.rl_baby_sex)
    void onClickSex() {
        new SexDialog(oThis, new SexDialog.OnPositiveBtnClickListener() {
            @Override
            public void onClick(int value) {
                if (value == 0)
                    tvGender.setText("小公主");
                else if (value == 1)
                    tvGender.setText("小王子");
            }
        }).builder().setPositiveButton("确定", null).setNegativeButton("取消", null).show();
    }

    /**
     * The popup is anchored to the clicked row. The wheel writes its value into the label as the
     * user scrolls, and both popup buttons only close it.
     */
    @OnClick(R.id.rl_born_week)
    void onClickBornWeek(View view) {
        // An open popup is dismissed first so that two wheels are never shown at once.
        if (myPopupWindow != null) {
            myPopupWindow.dismiss();
        }
        WheelViewWeekDay wv = new WheelViewWeekDay(oThis, new WheelViewWeekDay.BackDateImpl() {
            @Override
            public void BackDateStr(String text) {
                tvBornWeek.setText(text);
            }
        });
        myPopupWindow = new MyPopupWindow(oThis, view, wv.getView(), new MyPopupWindow.BackListenImpl() {
            @Override
            public void Cancle() {
                myPopupWindow.dismiss();
                myPopupWindow = null;
            }

            @Override
            public void BtnSure() {
                myPopupWindow.dismiss();
                myPopupWindow = null;
            }
        });
    }

    /**
     * The wheel offers bornModes, and its text goes to the label that save() maps to 0 or 1.
     */
    @OnClick(R.id.rl_born_mode)
    void onClickBornMode(View view) {
        if (myPopupWindow != null) {
            myPopupWindow.dismiss();
        }
        WheelViewStringArray wv = new WheelViewStringArray(oThis, bornModes, new WheelViewStringArray.BackDateImpl() {
            @Override
            public void BackDateStr(String text) {
                tvBornMode.setText(text);
            }
        });
        myPopupWindow = new MyPopupWindow(oThis, view, wv.getView(), new MyPopupWindow.BackListenImpl() {
            @Override
            public void Cancle() {
                myPopupWindow.dismiss();
                myPopupWindow = null;
            }

            @Override
            public void BtnSure() {
                myPopupWindow.dismiss();
                myPopupWindow = null;
            }
        });
    }

    @OnClick(R.id.rl_born_no)
    void onClickBornNo(View view) {
        if (myPopupWindow != null) {
            myPopupWindow.dismiss();
        }
        WheelViewStringArray wv = new WheelViewStringArray(oThis, strNo, new WheelViewStringArray.BackDateImpl() {
            @Override
            public void BackDateStr(String text) {
                tvBornNo.setText(text);
            }
        });
        myPopupWindow = new MyPopupWindow(oThis, view, wv.getView(), new MyPopupWindow.BackListenImpl() {
            @Override
            public void Cancle() {
                // Unlike the other two wheels, cancel here clears the born-number label, so save()
                // sends an empty born number.
                tvBornNo.setText("");
                myPopupWindow.dismiss();
                myPopupWindow = null;
            }

            @Override
            public void BtnSure() {
                myPopupWindow.dismiss();
                myPopupWindow = null;
            }
        });
    }
}
