/*
 * Edits nine portrait slots stored in an MCHead passed in the intent. init shows each slot's saved
 * image; tapping a slot offers album or camera, the picture is cropped square, and the crop is
 * shown in the slot with its local path kept as the image view's tag. Saving uploads each tagged
 * file to an OSS bucket in the background, writes the new names into a clone of the MCHead, and
 * posts that clone to the server. On success it adopts the returned record and announces it on the
 * event bus. One slot index, 0 to 8, links ivs, tvs, the request-code arrays and the getter and
 * setter order.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSData;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.dialog.ActionSheetDialog;
import com.tortalix.pregnancyandroid.model.HCResp;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.PictureUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.util.UUIDGenerator;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class FamilyTreeActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;

    @InjectViews({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6, R.id.iv7, R.id.iv8, R.id.iv9})
    List<ImageView> ivs;
    @InjectViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9})
    List<TextView> tvs;
    /**
     * Request codes per slot: camera codes run from 3021 to 3029, album codes from 3031 to 3039
     * and crop codes from 3041 to 3049, each in slot order.
     */
    private static final int CAMERA_MABA = 3021;
    private static final int PHOTO_MABA = 3031;
    private static final int CROP_MABA = 3041;

    private static final int CAMERA_BABA = 3022;
    private static final int PHOTO_BABA = 3032;
    private static final int CROP_BABA = 3042;

    private static final int CAMERA_MAMA = 3023;
    private static final int PHOTO_MAMA = 3033;
    private static final int CROP_MAMA = 3043;

    private static final int CAMERA_BAMA = 3024;
    private static final int PHOTO_BAMA = 3034;
    private static final int CROP_BAMA = 3044;

    private static final int CAMERA_MA = 3025;
    private static final int PHOTO_MA = 3035;
    private static final int CROP_MA = 3045;

    private static final int CAMERA_BA = 3026;
    private static final int PHOTO_BA = 3036;
    private static final int CROP_BA = 3046;

    private static final int CAMERA_BRO = 3027;
    private static final int PHOTO_BRO = 3037;
    private static final int CROP_BRO = 3047;

    private static final int CAMERA_BABY = 3028;
    private static final int PHOTO_BABY = 3038;
    private static final int CROP_BABY = 3048;

    private static final int CAMERA_SIS = 3029;
    private static final int PHOTO_SIS = 3039;
    private static final int CROP_SIS = 3049;

    /**
     * All three arrays are in slot order and ascending, which Arrays.binarySearch needs to turn a
     * code back into its slot. For example, PHOTO_MAMA 3033 is found at index 2, which gives
     * CROP_MAMA 3043 from requsetCodeCrop.
     */
    private int[] requsetCodeCamera = {CAMERA_MABA, CAMERA_BABA, CAMERA_MAMA, CAMERA_BAMA, CAMERA_MA, CAMERA_BA, CAMERA_BRO, CAMERA_BABY, CAMERA_SIS};
    private int[] requsetCodePhoto = {PHOTO_MABA, PHOTO_BABA, PHOTO_MAMA, PHOTO_BAMA, PHOTO_MA, PHOTO_BA, PHOTO_BRO, PHOTO_BABY, PHOTO_SIS};
    private int[] requsetCodeCrop = {CROP_MABA, CROP_BABA, CROP_MAMA, CROP_BAMA, CROP_MA, CROP_BA, CROP_BRO, CROP_BABY, CROP_SIS};


    /**
     * The record being edited; it is replaced by the server's copy after a successful save, while
     * unsaved picks live only as image-view tags.
     */
    private MCHead mcHead;


    /**
     * Both are read from MyApplication when the activity is constructed, so
     * MyApplication.ossService must already be set by then.
     */
    private OSSService ossService = MyApplication.ossService;
    private OSSBucket bucket = MyApplication.ossService.getOssBucket("yoyub");

    @Override
    protected int layoutResId() {
        return R.layout.activity_family_tree;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        tvActionTitle.setText("家庭树");
        tvActionRight.setText("保存");
        // Needs an MCHead extra under "mcHead", because its getters are read right below with no
        // null check.
        mcHead = (MCHead) getIntent().getSerializableExtra("mcHead");

        // The getter order here must match the ivs order: entry i is shown in ivs.get(i), and
        // onClickSave writes slot i back through the matching setter.
        String[] url = {
                mcHead.getMabaUrl(), mcHead.getBabaUrl(),
                mcHead.getMamaUrl(), mcHead.getBamaUrl(),
                mcHead.getMaUrl(), mcHead.getBaUrl(),
                mcHead.getBrotherUrl(), mcHead.getBabyUrl(),
                mcHead.getSisterUrl(),
        };
        for (int i = 0; i < url.length; i++) {
            // An empty or null name leaves the slot's label visible. A stored name is appended to
            // the image host prefix, scaled down to at most 200 by 200 and cut to a circle.
            if (!TextUtils.isEmpty(url[i])) {
                Picasso.with(oThis).load("http://images.example/mc/" + url[i])
                        .resize(200, 200).onlyScaleDown()
                        .transform(new CropCircleTransformation())
                        .into(ivs.get(i));
                tvs.get(i).setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.ll_action_right)
    void onClickSave() {
        //先上传图片到阿里云，如果有的话
        final String[] paths = new String[9];
        // A slot has a pending upload only if its image view carries a tag. onActivityResult sets
        // that tag to the cropped file path and a successful save clears it, so untagged slots
        // stay null here and are skipped.
        for (int i = 0; i < ivs.size(); i++) {
            if (ivs.get(i).getTag() != null) {
                paths[i] = (String) ivs.get(i).getTag();
            }
        }

        // doInBackground does the uploads off the main thread, and onPostExecute builds and sends
        // the record back on the main thread.
        new AsyncTask<Void, Integer, Boolean>() {
            // Holds the new object name for each slot, filled only for slots that uploaded, and
            // read in onPostExecute once the loop ends.
            String[] filenames = new String[9];

            @Override
            protected Boolean doInBackground(Void... params) {
                for (int i = 0; i < paths.length; i++) {
                    if (!TextUtils.isEmpty(paths[i])) {
                        String filePath = paths[i];
                        // The name is the current date, an underscore and a UUID, keeping .png
                        // when the source path ends in .png and using .jpg otherwise; the bytes
                        // sent are always JPEG.
                        try {
                            //文件名：日期_uuid.jpg 或 .png
                            String newFileName = MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, new Date()) + "_" + UUIDGenerator.getFullUUID() + (filePath.endsWith(".png") ? ".png" : ".jpg");

                            //读取文件，上传到阿里云服务
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // The file is decoded through PictureUtil.getSmallBitmap and
                            // re-encoded, so the upload holds these recompressed bytes rather than
                            // the cropped file as stored.
                            Bitmap bitmap = PictureUtil.getSmallBitmap(filePath);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos); //以50的质量压缩，把压缩后的数据存放到baos中
                            byte[] dataToUpload = baos.toByteArray();
                            // Objects go under mc/, the same segment init puts before stored names
                            // when it loads them.
                            OSSData data = ossService.getOssData(bucket, "mc/" + newFileName);
                            data.setData(dataToUpload, "image/jpeg");
                            data.upload();

                            //成功
                            filenames[i] = newFileName;
                        } catch (OSSException e) {
                            e.printStackTrace();
                            // The first failed upload stops the loop and reports false; slots
                            // uploaded before it are not written into any record.
                            return false;
                        }
                    }
                }

                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                closeProDialog();
                super.onPostExecute(aBoolean);
                if (!aBoolean) {
                    Toast.makeText(oThis, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Changes go to a clone so the held mcHead stays as it was until the
                        // server confirms; slots with no new name keep the clone's existing
                        // values.
                        MCHead m = mcHead.clone();
                        for (int i = 0; i < filenames.length; i++) {
                            if (!TextUtils.isEmpty(filenames[i])) {
                                // Case order must follow the getter order in init; for example,
                                // slot 3 is shown from getBamaUrl and written back through
                                // setBamaUrl.
                                switch (i) {
                                    case 0:
                                        m.setMabaUrl(filenames[i]);
                                        break;
                                    case 1:
                                        m.setBabaUrl(filenames[i]);
                                        break;
                                    case 2:
                                        m.setMamaUrl(filenames[i]);
                                        break;
                                    case 3:
                                        m.setBamaUrl(filenames[i]);
                                        break;
                                    case 4:
                                        m.setMaUrl(filenames[i]);
                                        break;
                                    case 5:
                                        m.setBaUrl(filenames[i]);
                                        break;
                                    case 6:
                                        m.setBrotherUrl(filenames[i]);
                                        break;
                                    case 7:
                                        m.setBabyUrl(filenames[i]);
                                        break;
                                    case 8:
                                        m.setSisterUrl(filenames[i]);
                                        break;
                                }
                            }
                        }

                        // This progress dialog covers the save request, and reqSave's callback
                        // closes it.
                        openProDialog("");
                        reqSave(m, URLUtils.URL_HC_SAVE_HEAD);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6, R.id.iv7, R.id.iv8, R.id.iv9})
    void onClick(View view) {
        // This gives 0 to 8 for iv1 to iv9, because the click binding and the list use the same
        // nine views.
        int index = ivs.indexOf(view);
        showActionDialog(index);
    }

    void showActionDialog(final int index) {
        // The sheet cannot be dismissed by the back key or an outside touch; index picks this
        // slot's album or camera code for the chosen item.
        new ActionSheetDialog(oThis)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        selectPicFromLocal(requsetCodePhoto[index]);
                    }
                })
                .addSheetItem("相机拍摄", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        selectPicFromCamera(requsetCodeCamera[index]);
                    }
                }).show();
    }

    public void selectPicFromCamera(final int requestCode) {
        // Without external storage, a toast is shown and no camera is started.
        if (!CommonUtils.isExitsSdcard()) {
            String st = getResources().getString(R.string.sd_card_does_not_exist);
            Toast.makeText(getApplicationContext(), st, Toast.LENGTH_SHORT).show();
            return;
        }

        Album.camera(oThis)
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {//这里返回的是文件路径图片
                        // The camera code is mapped back to its slot; for example, CAMERA_BABY
                        // 3028 sits at index 7 and leads to CROP_BABY 3048.
                        int index = Arrays.binarySearch(requsetCodeCamera, requestCode);
                        cropPic(requsetCodeCrop[index], result);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                    }
                })
                .start();
    }

    public void selectPicFromLocal(final int requestCode) {
        Action<ArrayList<AlbumFile>> mAction = new Action<ArrayList<AlbumFile>>() {
            @Override
            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                //这里只是单选，所以返回的数组也取第1个元素就可以
                int index = Arrays.binarySearch(requsetCodePhoto, requestCode);//这里的index和 ivs 是一致的
                cropPic(requsetCodeCrop[index], result.get(0).getPath());
            }
        };
        // The album screen uses the app's pink for its bars and checked state, shows two columns,
        // and also offers taking a picture from inside the picker.
        Album.image(oThis)
                .singleChoice()
                .widget(
                        Widget.newDarkBuilder(oThis)
                                .title("相册")
                                .statusBarColor(ContextCompat.getColor(oThis, R.color.text_pink2))
                                .toolBarColor(ContextCompat.getColor(oThis, R.color.text_pink2))
                                .navigationBarColor(ContextCompat.getColor(oThis, R.color.text_pink2))
                                .mediaItemCheckSelector(ContextCompat.getColor(oThis, R.color.albumSelectorNormal), ContextCompat.getColor(oThis, R.color.text_pink2))
                                .bucketItemCheckSelector(ContextCompat.getColor(oThis, R.color.albumSelectorNormal), ContextCompat.getColor(oThis, R.color.text_pink2))
                                .build()
                )
                .camera(true)
                .columnCount(2)
                .onResult(mAction)
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                    }
                })
                .start();

    }

    /**
     * 裁剪图片方法实现
     *
     * @param requestCode
     * @param path
     */
    public void cropPic(int requestCode, String path) {

        // 判断是否有SD卡
        if (!CommonUtils.isExitsSdcard()) {
            // Without external storage, no crop is started and the slot stays as it was.
            Toast.makeText(getApplicationContext(), "SD卡不存在，不能裁剪图片", Toast.LENGTH_SHORT).show();
            return;
        }

        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/crop";

        // The crop code passed through requestCode is what onActivityResult switches on to find
        // the slot; the cropped result arrives there rather than in a callback here.
        Durban.with(this)
                // 设置标题栏文本。
                .title("")
                // 状态栏颜色。
                .statusBarColor(getResources().getColor(R.color.text_pink2))
                // Toolbar颜色。
                .toolBarColor(getResources().getColor(R.color.text_pink2))
                // NavigationBar颜色。
                .navigationBarColor(getResources().getColor(R.color.text_pink2))
                // 选择的图片路径。
                .inputImagePaths(path)
                // 输出目录。
                .outputDirectory(dir)
                // 裁剪 最大分辨率。
                .maxWidthHeight(500, 500)
                // 裁剪宽高比。
                .aspectRatio(1f, 1f)
                // 裁剪输出格式。
                .compressFormat(0)
                // 裁剪压缩质量。
                .compressQuality(90)
                // 裁剪手势。
                .gesture(3)
                .controller(
                        Controller.newBuilder()
                                .enable(true)
                                .rotation(true)
                                .rotationTitle(true)
                                .scale(true)
                                .scaleTitle(true)
                                .build()
                )
                .requestCode(requestCode)
                .start();


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed crops, and any other request code, leave the slot unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CROP_MABA:
                case CROP_BABA:
                case CROP_MAMA:
                case CROP_BAMA:
                case CROP_MA:
                case CROP_BA:
                case CROP_BRO:
                case CROP_BABY:
                case CROP_SIS:
                    // Only the first returned path is used, since each request crops one image.
                    ArrayList paths = Durban.parseResult(data);
                    // This maps the crop code to its slot; for example, CROP_MA 3045 gives index
                    // 4.
                    int index = Arrays.binarySearch(requsetCodeCrop, requestCode);
                    Picasso.with(oThis).load(new File((String) paths.get(0)))
                            .resize(200, 200).onlyScaleDown()
                            .transform(new CropCircleTransformation())
                            .into(ivs.get(index));
                    // The tag marks the slot for upload on the next save, and the label is hidden
                    // just as init does for a stored image.
                    ivs.get(index).setTag(paths.get(0));
                    tvs.get(index).setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * Sends the record as JSON under the cardJson parameter to url and handles the reply in
     * onPostExecute on the main thread.
     */
    void reqSave(final MCHead mcHead, String url) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("cardJson", JSON.toJSONString(mcHead));

        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {

                closeProDialog();
                super.onPostExecute(jsonObject);

                // A null response is reported as a connection failure; a success code of 0 means
                // the save went through, and any other code shows the server's err text.
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        // The data field is parsed as an array and only its first HCResp is used;
                        // its basic record becomes the activity's mcHead, so the next save clones
                        // the server's copy.
                        HCResp hcResp = JSON.parseArray(jsonObject.getString("data"), HCResp.class).get(0);
                        FamilyTreeActivity.this.mcHead = hcResp.getBasic();
                        // Bus subscribers receive the new HCResp under the ON_HCRESP_UPDATE name.
                        BusProvider.getBus().post(new BusEvent("ON_HCRESP_UPDATE", hcResp));
                        Toast.makeText(oThis, "保存成功", Toast.LENGTH_SHORT).show();

                        //清空本地图片的tag
                        for (int i = 0; i < ivs.size(); i++) {
                            // Clearing the tags stops the next save from uploading the same files
                            // again.
                            ivs.get(i).setTag(null);
                        }
                    } else {
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
