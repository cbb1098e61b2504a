/*
 * Shows and edits the signed-in user's profile record, a Gravida from MyApplication's getUser_2,
 * covering nickname, height, weight, birthday, head photo, pregnancy state and hospital. Each edit
 * clones the current record, changes a field and passes it to req, whose UpdateTask posts it. On
 * success, the record the server returns is stored under "user" in sp, refreshUI redraws the
 * screen and an ON_GRAVIDA_INFO_CHANGED bus event is posted. A head photo goes from camera or
 * gallery to a crop screen, then an OSS upload, and only then is the record updated. onResume also
 * calls refreshUI, so the screen rereads the record whenever it comes back into view.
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
import android.view.inputmethod.EditorInfo;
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
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.dialog.ActionSheetDialog;
import com.tortalix.pregnancyandroid.dialog.DateDialog;
import com.tortalix.pregnancyandroid.dialog.EditTextDialog;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.transformation.CircleTransformation;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.PictureUtil;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.util.UUIDGenerator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The view fields below are package-private because the view injector writes them directly.
 */
public class PersonInfoActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_nickname)
    TextView tvNickname;
    @InjectView(R.id.tv_height)
    TextView tvHeight;
    @InjectView(R.id.tv_weight)
    TextView tvWeight;
    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
    @InjectView(R.id.tv_birthday)
    TextView tvBirthday;
    @InjectView(R.id.iv_head)
    ImageView ivHead;

    /**
     * Exactly one of these three sections is made visible by refreshUI, for states 0, 1 and 2.
     */
    @InjectView(R.id.ll_already_pregnant)
    LinearLayout llAlreadyPregnant;
    @InjectView(R.id.ll_baby_born)
    LinearLayout llBabyBorn;
    @InjectView(R.id.tv_my_state)
    TextView tvMyState;
    @InjectView(R.id.tv_last_menstrual)
    TextView tvLastMenstrual;
    @InjectView(R.id.tv_due_date)
    TextView tvDueDate;
    @InjectView(R.id.tv_menstrual_cycle)
    TextView tvMenstrualCycle;
    @InjectView(R.id.tv_baby_birthday)
    TextView tvBabyBirthday;
    @InjectView(R.id.tv_baby_sex)
    TextView tvBabySex;
    @InjectView(R.id.tv_hospital)
    TextView tvHospital;
    @InjectView(R.id.tv_bind)
    TextView tvBind;

    /**
     * The fields ending in 0 live in the not-pregnant section. Their unsuffixed twins live in the
     * pregnant section.
     */
    @InjectView(R.id.ll_un_pregnant)
    LinearLayout llUnPregnant;
    @InjectView(R.id.tv_last_menstrual0)
    TextView tvLastMenstrual0;
    @InjectView(R.id.tv_menstrual_cycle0)
    TextView tvMenstrualCycle0;
    @InjectView(R.id.tv_menstrual_length0)
    TextView tvMenstrualLength0;
    @InjectView(R.id.tv_menstrual_length)
    TextView tvMenstrualLength;

    /**
     * Result codes for the state screens. In onActivityResult any of them rebuilds the record from
     * values kept in sp.
     */
    private static final int CODE_ALREADY_PREGNANT = 100;
    private static final int CODE_BABY_BORN = 200;
    private static final int CODE_MY_STATE = 50;

    /**
     * Both values are read from the static MyApplication.ossService when the activity is
     * instantiated.
     */
    private OSSService ossService = MyApplication.ossService;
    private OSSBucket bucket;

    /**
     * Runs at instantiation, before init, so MyApplication.ossService must already be set up. The
     * bucket name is used as given for every head photo upload.
     */
    public PersonInfoActivity() {
        this.bucket = MyApplication.ossService.getOssBucket("yoyub");
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_person_info;
    }

    /**
     * Only the title is set here. All profile values are filled in by refreshUI, which runs from
     * onResume.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("个人资料");
    }

    /**
     * Rereads the cached record through getUser_2 for every value and writes it into the views.
     * Optional values are only written when present, so a missing one leaves the view's previous
     * text in place.
     */
    private void refreshUI() {
        tvNickname.setText(MyApplication.getInstance().getUser_2().getNick());
        tvHeight.setText(MyApplication.getInstance().getUser_2().getHeight());
        tvWeight.setText(MyApplication.getInstance().getUser_2().getWeight());
        // The mobile number must have at least 11 characters. Its middle four are masked: for
        // example, 12345678901 becomes 123****8901.
        String mobilePhone = MyApplication.getInstance().getUser_2().getMobile();
        String start = mobilePhone.substring(0, 3);
        String end = mobilePhone.substring(7, 11);
        tvMobile.setText(start + "****" + end);
        // Keeps only the first 10 characters, the yyyy-MM-dd part, of a longer date string. An
        // empty or null birthday shows as blank.
        tvBirthday.setText(TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getBirthday()) ? "" : MyApplication.getInstance().getUser_2().getBirthday().subSequence(0, 10));

        // The photo name is appended to the same headPhoto/ prefix that sendImage uses as its
        // upload key. The image is resized to 200×200, clipped to a circle and falls back to a
        // placeholder drawable.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getHeadPhoto()))
            Picasso.with(oThis)
                    .load("http://oss.example/headPhoto/" + MyApplication.getInstance().getUser_2().getHeadPhoto())
                    .resize(200, 200)
                    .placeholder(R.drawable.ddf)
                    .error(R.drawable.ddf)
                    .transform(new CircleTransformation())
                    .into(ivHead);

        // States 0, 1 and 2 each select one section and label. Any other value leaves the
        // visibility and the label as they were.
        if (MyApplication.getInstance().getUser_2().getState() == 0) {
            tvMyState.setText("未怀孕");
            llUnPregnant.setVisibility(View.VISIBLE);
            llAlreadyPregnant.setVisibility(View.GONE);
            llBabyBorn.setVisibility(View.GONE);
            // Dates here are cut to their first 10 characters, as with the birthday above.
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getLastMenstrual()))
                tvLastMenstrual0.setText(MyApplication.getInstance().getUser_2().getLastMenstrual().substring(0, 10));
            if (MyApplication.getInstance().getUser_2().getMenstrualCycle() != null)
                tvMenstrualCycle0.setText(MyApplication.getInstance().getUser_2().getMenstrualCycle() + "");
            if (MyApplication.getInstance().getUser_2().getMenstrualLength() != null)
                tvMenstrualLength0.setText(MyApplication.getInstance().getUser_2().getMenstrualLength() + "");
        } else if (MyApplication.getInstance().getUser_2().getState() == 1) {
            tvMyState.setText("已怀孕");
            llUnPregnant.setVisibility(View.GONE);
            llAlreadyPregnant.setVisibility(View.VISIBLE);
            llBabyBorn.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getDueDate()))
                tvDueDate.setText(MyApplication.getInstance().getUser_2().getDueDate().substring(0, 10));
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getLastMenstrual()))
                tvLastMenstrual.setText(MyApplication.getInstance().getUser_2().getLastMenstrual().substring(0, 10));
            if (MyApplication.getInstance().getUser_2().getMenstrualCycle() != null)
                tvMenstrualCycle.setText(MyApplication.getInstance().getUser_2().getMenstrualCycle() + "");
            if (MyApplication.getInstance().getUser_2().getMenstrualLength() != null)
                tvMenstrualLength.setText(MyApplication.getInstance().getUser_2().getMenstrualLength() + "");
        } else if (MyApplication.getInstance().getUser_2().getState() == 2) {
            tvMyState.setText("宝宝出生");
            llUnPregnant.setVisibility(View.GONE);
            llAlreadyPregnant.setVisibility(View.GONE);
            llBabyBorn.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getBabyBirthday()))
                tvBabyBirthday.setText(MyApplication.getInstance().getUser_2().getBabyBirthday().substring(0, 10));
            // A null or out-of-range baby sex, anything but 0 or 1, leaves the previous label.
            if (MyApplication.getInstance().getUser_2().getBabySex() != null) {
                if (MyApplication.getInstance().getUser_2().getBabySex() == 0) {
                    tvBabySex.setText("小公主");
                } else if (MyApplication.getInstance().getUser_2().getBabySex() == 1) {
                    tvBabySex.setText("小王子");
                }
            }
        }
        // When the hospital name is null, the view keeps its earlier text.
        if (MyApplication.getInstance().getUser_2().getHospitalName() != null) {
            tvHospital.setText(MyApplication.getInstance().getUser_2().getHospitalName());
        }
    }

    /**
     * Refreshing here also picks up changes made in the screens this activity starts, such as the
     * hospital or state screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUI();
    }

    /**
     * Sends one profile update and applies the server's reply to sp and the screen.
     */
    private class UpdateTask extends BaseAsyncTask {

        public UpdateTask(Map<String, String> params, String url) {
            super(params, url);
        }

        @Override
        protected void onPreExecute() {
            // The dialog is posted through runOnUiThread because req is reached from the upload
            // callback as well as from click handlers.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openProDialog("保存中");
                }
            });
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // The dialog is closed first, so it closes on every outcome, including a null result.
            closeProDialog();
            super.onPostExecute(result);
            // A null result means no usable reply and shows a toast. A success value of 0 is the
            // accepted case, and any other value shows the server's err text.
            if (result != null) {
                if (result.getIntValue("success") == 0) {
                    // The first element of data is the updated record. Its JSON text replaces
                    // "user" in sp, and an empty string is not stored.
                    Object data = result.getJSONArray("data").get(0);
                    String info = data.toString();
                    if (!TextUtils.isEmpty(info)) {
                        sp.edit().putString("user", info).commit();
                    }
                    refreshUI();
                    // Listeners elsewhere, and this activity's onBusEvent, can redraw from this
                    // event.
                    BusProvider.getBus().post(new BusEvent("ON_GRAVIDA_INFO_CHANGED"));
                } else {
                    MessageUtils.showMsgDialogClick(oThis, result.getString("err"), null);
                }
            } else {
                Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The whole record is serialized under gravidaJson, not just the changed field, so the server
     * receives every value from the clone.
     */
    private void req(Gravida gravida, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("gravidaJson", JSON.toJSONString(gravida));
        new UpdateTask(map, url).execute();
    }

    /**
     * Loads a scaled-down bitmap from path, previews it, uploads it as JPEG and, once the upload
     * succeeds, saves the new photo name into the record.
     */
    private void sendImage(String path) {
        // The name is today's date, "-", a UUID and ".jpg". It is final because the upload
        // callback uses it as the new head photo name.
        final String filename = MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, new Date()) + "-" + UUIDGenerator.getFullUUID() + ".jpg";
        // If the bitmap cannot be decoded, nothing happens, with no upload and no message.
        Bitmap bitmap = PictureUtil.getSmallBitmap(path);
        if (bitmap != null) {
            // The preview appears before the upload; on failure it stays until refreshUI reloads
            // the stored photo.
            ivHead.setImageBitmap(bitmap);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The JPEG is compressed at quality 40 to keep the upload small.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
            byte[] dataToUpload = baos.toByteArray();
            // The object key headPhoto/ plus filename matches the path refreshUI loads from, so
            // only the bare filename is stored in the record.
            final OSSData ossData = ossService.getOssData(bucket, "headPhoto/" + filename);
            ossData.setData(dataToUpload, "image/jpeg");
            openProDialog("上传中");
            // The upload runs in the background. The record is changed only in onSuccess, so a
            // failed upload leaves it untouched.
            ossData.uploadInBackground(new SaveCallback() {

                @Override
                public void onSuccess(String objectKey) {
                    closeProDialog();
                    Log.d(tag, "[onSuccess] - " + objectKey + " upload success!");
                    try {
                        // The cached record is cloned, so it stays unchanged until the server's
                        // reply replaces "user" in UpdateTask.
                        Gravida gravida = MyApplication.getInstance().getUser_2().clone();
                        gravida.setHeadPhoto(filename);
                        req(gravida, URLUtils.URLXGYFZL);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onProgress(String objectKey, int byteCount, int totalSize) {
                    Log.d(tag, "[onProgress] - current upload " + objectKey + " bytes: " + byteCount + " in total: " + totalSize);
                }

                @Override
                public void onFailure(String objectKey, OSSException ossException) {
                    closeProDialog();
                    // The failure dialog is posted to the UI thread, since this callback's thread
                    // is not assumed.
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

    /**
     * Request codes for the photo flow: the camera and gallery results both lead to the crop
     * screen, whose result leads to sendImage.
     */
    private static final int CAMERA_WITH_DATA = 3023;
    private static final int CAMERA_CROP_DATA = 3022;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    /**
     * Set by selectPicFromCamera and read when the camera returns. The camera writes to this file,
     * so the result intent is not used.
     */
    private File cameraFile;

    /**
     * Handles results from the camera, the gallery, the crop screen and the state screens, each
     * keyed by its request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_WITH_DATA) {    //拍照获取
                // The crop screen is only started when the photo file really exists. If the camera
                // wrote nothing, the flow stops silently.
                if (cameraFile != null && cameraFile.exists()) {
                    Intent intent = new Intent(oThis, CropImageActivity.class);
                    intent.putExtra("PATH", cameraFile.getAbsolutePath());
                    startActivityForResult(intent, CAMERA_CROP_DATA);
                }
            } else if (requestCode == PHOTO_PICKED_WITH_DATA) { //本地相册
                if (null != data) {
                    Uri selectedImage = data.getData();
                    // getPath turns the picked Uri into a file path. A null path stops the flow
                    // with a toast.
                    String picturePath = getPath(selectedImage);
                    if (picturePath == null) {
                        Toast.makeText(oThis, "未能获取图片路径！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(oThis, CropImageActivity.class);
                        intent.putExtra("PATH", picturePath);
                        startActivityForResult(intent, CAMERA_CROP_DATA);
                    }
                }
            } else if (requestCode == CAMERA_CROP_DATA) { //裁剪图片
                // The crop screen returns the cropped image's file path under the same PATH key
                // used to start it.
                String path = data.getStringExtra("PATH");
                sendImage(path);
            } else if (requestCode == CODE_MY_STATE || requestCode == CODE_ALREADY_PREGNANT || requestCode == CODE_BABY_BORN) {
                try {
                    Gravida gravida = MyApplication.getInstance().getUser_2().clone();
                    // If "state" is missing from sp, which defaults to -1, no branch runs and the
                    // unchanged clone is still sent.
                    if (sp.getInt("state", -1) == 0) {
                        gravida.setState(0);
                    } else if (sp.getInt("state", -1) == 1) {
                        gravida.setState(1);
                        gravida.setDueDate(sp.getString("dueDate", ""));
                        gravida.setLastMenstrual(sp.getString("lastMenstrual", ""));
                        // The cycle is only overwritten when sp holds a value, so the record keeps
                        // its old cycle otherwise.
                        if (sp.contains("menstrualCycle"))
                            gravida.setMenstrualCycle(sp.getInt("menstrualCycle", 28));
                    } else if (sp.getInt("state", -1) == 2) {
                        gravida.setState(2);
                        gravida.setBabyBirthday(sp.getString("babyBirthday", ""));
                        // If babySex is missing from sp, it defaults to 0.
                        gravida.setBabySex(sp.getInt("babySex", 0));
                    }
                    req(gravida, URLUtils.URLXGYFZL);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns a file path for a Uri. A null Uri returns null, as does any scheme other than none,
     * file or content.
     */
    public String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String path = null;
        // A Uri with no scheme, or a file Uri, already carries the path.
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // A content Uri is resolved by querying the media DATA column. No row, or no such
            // column, leaves path null.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                // The cursor is closed whenever the query returned one, whether or not a path was
                // found.
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 拍照
     */
    public void selectPicFromCamera() {
        // Without external storage the photo file cannot be created, so the method shows a message
        // and returns before starting the camera.
        if (!CommonUtils.isExitsSdcard()) {
            String st = getResources().getString(R.string.sd_card_does_not_exist);
            Toast.makeText(getApplicationContext(), st, Toast.LENGTH_SHORT).show();
            return;
        }
        // 创建路径
        cameraFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera", MyApplication.getInstance().getUserName() + System.currentTimeMillis()
                + ".jpg");
        // Makes sure the DCIM/Camera directory exists before the camera tries to write into it.
        cameraFile.getParentFile().mkdirs();
        // The camera is told to write straight to cameraFile, which onActivityResult checks for
        // CAMERA_WITH_DATA.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), CAMERA_WITH_DATA);
    }

    /**
     * 选择图片
     */
    public void selectPicFromLocal() {
        // Opens a picker over external images. Its result comes back as PHOTO_PICKED_WITH_DATA.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    /**
     * Closes this screen; the back arrow row is bound to it.
     */
    @OnClick(R.id.ll_action_left)
    public void onClick() {
        finish();
    }

    /**
     * Offers gallery or camera as the photo source. The sheet can only be dismissed by choosing an
     * item.
     */
    @OnClick(R.id.fl_head)
    void onClickHead() {
        new ActionSheetDialog(oThis).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectPicFromLocal();
                            }
                        })
                .addSheetItem("自拍头像", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectPicFromCamera();
                            }
                        }).show();
    }

    /**
     * Edits the nickname, prefilled with the current text. Input is trimmed, and an empty result
     * is refused with a toast.
     */
    @OnClick(R.id.rl_nickname)
    void onClickNickname() {
        new EditTextDialog(oThis, tvNickname.getText().toString(), new EditTextDialog.OnPositiveBtnClickListener() {
            @Override
            public boolean onClick(String input) {
                // The returned flag is false when the nickname is refused and true once a request
                // is sent.
                boolean isDismiss = false;
                String nick = input.trim();
                if (TextUtils.isEmpty(nick)) {
                    Toast.makeText(oThis, "昵称不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    isDismiss = true;
                    try {
                        Gravida gravida = MyApplication.getInstance().getUser_2().clone();
                        gravida.setNick(nick);
                        req(gravida, URLUtils.URLXGYFZL);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                return isDismiss;
            }
        }, EditorInfo.TYPE_CLASS_TEXT).builder().setTitle("昵称").setPositiveButton("确定", null).setNegativeButton("取消", null).show();
    }

    /**
     * The menu depends on the current state: state 0 offers pregnancy or reset, and every other
     * state offers baby born, a new due date or reset.
     */
    @OnClick(R.id.rl_my_state)
    void onClickMyState() {
        if (MyApplication.getInstance().getUser_2().getState() == 0) {
            new ActionSheetDialog(oThis).builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addSheetItem("我怀孕了", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Starts the pregnancy screen with type 3. Any change there
                                    // shows up here through onResume or the bus event.
                                    startActivity(new Intent(oThis, AlreadyPregnantActivity.class).putExtra("type", 3));
                                }
                            })
                    .addSheetItem("状态初始化", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // A reset only runs after the user confirms this warning
                                    // dialog, and then reqReset is called with the user id.
                                    MessageUtils.showMsgDialogClick(oThis, "", "状态初始化后，会导致之前的怀孕记录信息和提醒失效：如健康计划提醒、母子保健手册信息等。请谨慎操作，确认要状态初始化吗？", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            openProDialog("");
                                            reqReset(MyApplication.getInstance().getUser_2().getId(), URLUtils.RESET_STATE);
                                        }
                                    }, null);
                                }
                            })
                    .show();
        } else {
            new ActionSheetDialog(oThis).builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addSheetItem("宝宝出生", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    startActivity(new Intent(oThis, SaveBabiesActivity.class));
                                }
                            })
                    .addSheetItem("重新设置预产期", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Type 2 with isCycleLengthEnabled false asks the pregnancy
                                    // screen to reset only the due date.
                                    startActivity(new Intent(oThis, AlreadyPregnantActivity.class).putExtra("type", 2).putExtra("isCycleLengthEnabled", false));
                                }
                            })
                    .addSheetItem("状态初始化", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    MessageUtils.showMsgDialogClick(oThis, "", "状态初始化后，会导致之前的怀孕记录信息和提醒失效：如健康计划提醒、母子保健手册信息等。请谨慎操作，确认要状态初始化吗？", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            openProDialog("");
                                            reqReset(MyApplication.getInstance().getUser_2().getId(), URLUtils.RESET_STATE);
                                        }
                                    }, null);
                                }
                            })
                    .show();
        }
    }

    /**
     * Asks the server to reset the user's state. On success, it stores the returned record,
     * deletes the state values kept in sp and restarts at state selection.
     */
    private void reqReset(int gravidaID, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(gravidaID));
        new BaseAsyncTask(map, url) {

            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    if (result.getIntValue("success") == 0) {
                        Object data = result.getJSONArray("data").get(0);
                        String info = data.toString();
                        if (!TextUtils.isEmpty(info)) {
                            // The stored pregnancy values are removed too, so a later state result
                            // cannot reuse the old ones.
                            sp.edit().putString("user", info).commit();
                            sp.edit().remove("state").commit();
                            sp.edit().remove("lastMenstrual").commit();
                            sp.edit().remove("dueDate").commit();
                            sp.edit().remove("menstrualCycle").commit();
                            sp.edit().remove("menstrualLength").commit();
                            sp.edit().remove("lastPregnancyEnd").commit();
                        }
                        // NEW_TASK with CLEAR_TASK discards this and every earlier screen, and
                        // backEnabled false is passed to the state screen.
                        startActivity(new Intent(oThis, SelectStateActivity.class)
                                .putExtra("backEnabled", false)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        MessageUtils.showMsgDialogClick(oThis, result.getString("err"), null);
                    }
                } else {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                }
            }
        }.execute();
    }

    /**
     * Sends the typed height as entered. Any input, even empty, is accepted and the dialog is told
     * to close.
     */
    @OnClick(R.id.rl_height)
    void onClickHeight() {
        new EditTextDialog(oThis, tvHeight.getText().toString(), new EditTextDialog.OnPositiveBtnClickListener() {
            @Override
            public boolean onClick(String input) {
                try {
                    Gravida gravida = MyApplication.getInstance().getUser_2().clone();
                    gravida.setHeight(input);
                    req(gravida, URLUtils.URLXGYFZL);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, EditorInfo.TYPE_CLASS_NUMBER).builder().setTitle("我的身高").setPositiveButton("确定", null).setNegativeButton("取消", null).show();
    }

    @OnClick(R.id.rl_weight)
    void onClickWeight() {
        new EditTextDialog(oThis, tvWeight.getText().toString(), new EditTextDialog.OnPositiveBtnClickListener() {
            @Override
            public boolean onClick(String input) {
                try {
                    Gravida gravida = MyApplication.getInstance().getUser_2().clone();
                    gravida.setWeight(input);
                    req(gravida, URLUtils.URLXGYFZL);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, EditorInfo.TYPE_CLASS_NUMBER).builder().setTitle("我的体重").setPositiveButton("确定", null).setNegativeButton("取消", null).show();
    }

    /**
     * Picks a birthday starting from the shown date and refuses dates after today.
     */
    @OnClick(R.id.rl_birthday)
    void onClickBirthday() {
        new DateDialog(oThis, tvBirthday.getText().toString(), new DateDialog.DateDialogValue() {
            @Override
            public boolean findDateDialogValue(String mm) {
                boolean isDismiss = false;
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                String date = df.format(new Date());// new Date()为获取当前系统时间
                // The difference in days is taken between the chosen date and today, both as
                // yyyy-MM-dd. A negative value means the date is after today, so it is refused and
                // the dialog stays open.
                Long day = MyTimeUtil.getDaysOfTowDiffDate(mm, date);
                if (day < 0) {
                    Toast.makeText(oThis, "请设置今天之前的日期", Toast.LENGTH_SHORT).show();
                } else {
                    isDismiss = true;
                    try {
                        Gravida gravida = MyApplication.getInstance().getUser_2().clone();
                        gravida.setBirthday(mm);
                        req(gravida, URLUtils.URLXGYFZL);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                return isDismiss;
            }
        }).builder().setPositiveButton("确定", null).setNegativeButton("取消", null).show();
    }

    /**
     * Opens the hospital screen with a slide animation. The chosen hospital appears through
     * onResume when the user comes back.
     */
    @OnClick(R.id.rl_hospital)
    void onClickRlHospital() {
        Intent intent = new Intent(oThis, HospitalActivity.class);
        startActivity(intent);
        AnimUtils.inRightOutleft(oThis);
    }

    /**
     * Redraws only for ON_GRAVIDA_INFO_CHANGED and ignores every other code.
     */
    @Subscribe
    public void onBusEvent(BusEvent event) {
        if (event.getCode().equals("ON_GRAVIDA_INFO_CHANGED")) {
            refreshUI();
        }
    }

}
