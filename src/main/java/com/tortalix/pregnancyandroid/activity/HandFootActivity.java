/*
 * Lets the user edit a child record's hand and foot photos and the hand, foot and name-origin
 * notes, then upload and save them. init reads the record from the "mcChildren" intent extra and
 * fills the fields, loading any stored photos from a fixed base URL. Tapping a photo opens an
 * action sheet for the album or the camera, and the chosen local path is shown and kept as the
 * ImageView's tag. onClickSave reads those tags, uploads each new picture to an OSS bucket in the
 * background, and then passes a copy of the record with the new file names and texts to
 * reqSaveChild. On success, reqSaveChild replaces the held record, posts a bus event and clears
 * the tags.
 */
package com.tortalix.pregnancyandroid.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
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
import com.tortalix.pregnancyandroid.model.MCChildren;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.PictureUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.util.UUIDGenerator;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageCameraWrapper;
import com.yanzhenjie.album.api.ImageSingleWrapper;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 小手小脚
 */

public class HandFootActivity extends BaseActivity {

    /**
     * Filled by the matching view injector before init runs, since init writes to these views at
     * once.
     */
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.et_hand)
    EditText etHand;
    @InjectView(R.id.et_foot)
    EditText etFoot;
    @InjectView(R.id.et_name_origin)
    EditText etNameOrigin;
    @InjectView(R.id.iv_hand)
    ImageView ivHand;
    @InjectView(R.id.iv_foot)
    ImageView ivFoot;

    /**
     * These codes only tell the picker callbacks which ImageView gets the picture: the PHOTO_
     * codes go to the album picker and the CAMERA_ codes to the camera, and the callbacks compare
     * against them directly.
     */
    private static final int PHOTO_HAND = 3021;
    private static final int PHOTO_FOOT = 3022;
    private static final int CAMERA_HAND = 3023;
    private static final int CAMERA_FOOT = 3024;

    /**
     * The record being edited: it is set from the intent in init and replaced by the server's copy
     * after each successful save.
     */
    private MCChildren mcChildren;
    private OSSService ossService = MyApplication.ossService;
    /**
     * The bucket is fetched when the activity is constructed, so MyApplication.ossService must
     * already exist by then.
     */
    private OSSBucket bucket = MyApplication.ossService.getOssBucket("yoyub");

    @Override
    protected int layoutResId() {
        return R.layout.activity_hand_foot;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("小手小脚");
        tvActionRight.setText("保存");
        // The caller must pass a record under "mcChildren"; the next lines dereference it without
        // a null check.
        mcChildren = (MCChildren) getIntent().getSerializableExtra("mcChildren");
        // A null or empty summary shows as an empty field rather than the text "null".
        etHand.setText(TextUtils.isEmpty(mcChildren.getHandSummary())?"":mcChildren.getHandSummary());
        etFoot.setText(TextUtils.isEmpty(mcChildren.getFootSummary())?"":mcChildren.getFootSummary());
        etNameOrigin.setText(TextUtils.isEmpty(mcChildren.getNameSummary())?"":mcChildren.getNameSummary());
        // The stored value is only a file name, and the base URL is put in front of it. resize
        // with onlyScaleDown shrinks larger images to fit 210x280 and leaves smaller ones at their
        // own size.
        if(!TextUtils.isEmpty(mcChildren.getHandUrl())) {
            Picasso.with(oThis).load("http://oss-bucket.example/mc/" + mcChildren.getHandUrl())
                    .resize(210,280).onlyScaleDown()
                    .placeholder(R.drawable.hand).into(ivHand);
        }
        if(!TextUtils.isEmpty(mcChildren.getFootUrl())) {
            Picasso.with(oThis).load("http://oss-bucket.example/mc/" + mcChildren.getFootUrl())
                    .resize(210,280).onlyScaleDown()
                    .placeholder(R.drawable.foot).into(ivFoot);
        }
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.ll_action_right)
    void onClickSave() {
        // Slot 0 is the hand and slot 1 the foot. A tag exists only when a new picture was picked
        // since the last save, so a null slot keeps the stored photo.
        final String[] paths = new String[2];
        if(ivHand.getTag()!=null) {
            paths[0] = (String) ivHand.getTag();
        }
        if(ivFoot.getTag()!=null) {
            paths[1] = (String) ivFoot.getTag();
        }

        new AsyncTask<Void, Integer, Boolean>() {
            // This array matches paths slot for slot, and a name is written only when its upload
            // finishes without an exception.
            String[] filenames = new String[2];
            @Override
            protected Boolean doInBackground(Void... params) {
                // Uploads run one after another. The first OSSException returns false, so later
                // slots are not uploaded and onPostExecute shows the failure toast instead of
                // saving.
                for(int i=0;i<paths.length;i++) {
                    if(!TextUtils.isEmpty(paths[i])) {
                        String filePath = paths[i];
                        try {
                            // The name is the date in MyTimeUtil.yyyy_MM_dd form, then "_", the
                            // UUID, and ".jpg", as the bytes are JPEG.
                            String newFileName = MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, new Date()) + "_" + UUIDGenerator.getFullUUID() + ".jpg";
                            ByteArrayOutputStream baos;
                            baos = new ByteArrayOutputStream();
                            Bitmap bitmap =PictureUtil.getSmallBitmap(filePath);
                            // The reduced bitmap is encoded as JPEG at quality 50 into memory, and
                            // the whole byte array is uploaded in one call.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                            byte[] dataToUpload = baos.toByteArray();
                            // The object key uses the same "mc/" prefix as the display URL in
                            // init, so the record only needs the bare file name.
                            OSSData data = ossService.getOssData(bucket, "mc/" + newFileName);
                            data.setData(dataToUpload, "image/jpeg");
                            data.upload();
                            filenames[i] = newFileName;
                        } catch (OSSException e) {
                            e.printStackTrace();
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
                if(!aBoolean) {
                    Toast.makeText(oThis, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The copy gets the id and both current URLs, and then only the slots that
                        // uploaded are overwritten. For example, with filenames {null, "a.jpg"},
                        // the hand URL stays as it was and the foot URL becomes "a.jpg".
                        MCChildren c = mcChildren.clone();
                        c.setId(mcChildren.getId());
                        c.setHandUrl(mcChildren.getHandUrl());
                        c.setFootUrl(mcChildren.getFootUrl());
                        for(int i=0;i<filenames.length;i++) {
                            if(!TextUtils.isEmpty(filenames[i])) {
                                if(i==0) {
                                    c.setHandUrl(filenames[i]);
                                } else if (i ==1) {
                                    c.setFootUrl(filenames[i]);
                                }
                            }
                        }
                        // The texts are read when the upload finishes, not when Save was tapped,
                        // so edits made during the upload are included.
                        c.setHandSummary(etHand.getText().toString());
                        c.setFootSummary(etFoot.getText().toString());
                        c.setNameSummary(etNameOrigin.getText().toString());
                        // This dialog is closed in reqSaveChild's onPostExecute, whatever the
                        // outcome.
                        openProDialog("");
                        reqSaveChild(c, URLUtils.URL_HC_SAVE_CHILD);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    @OnClick(R.id.iv_hand)
    void onClickIvHand() {
        showActionDialog(PHOTO_HAND, CAMERA_HAND);
    }

    @OnClick(R.id.iv_foot)
    void onClickIvFoot() {
        showActionDialog(PHOTO_FOOT, CAMERA_FOOT);
    }

    /**
     * Outside touches and back presses cannot dismiss the sheet. Each item forwards its own code,
     * so the picker knows which image to update.
     */
    void showActionDialog(final int requestCodePhoto, final int requestCodeCamera) {

        new ActionSheetDialog(oThis).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectPicFromLocal(requestCodePhoto);
                            }
                        })
                .addSheetItem("相机拍摄", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectPicFromCamera(requestCodeCamera);
                            }
                        }).show();
    }

    /**
     * The camera is only opened when CommonUtils reports external storage; otherwise a toast is
     * shown and the method returns without a result.
     */
    public void selectPicFromCamera(final int requestCode) {
        if (!CommonUtils.isExitsSdcard()) {
            String st = getResources().getString(
                    R.string.sd_card_does_not_exist);
            Toast.makeText(getApplicationContext(), st, Toast.LENGTH_SHORT).show();
            return;
        }
        Album.camera(oThis)
                .image() // 拍照。
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // 图片路径。
                        if(requestCode == CAMERA_HAND) {
                            Picasso.with(oThis).load(new File(result))
                                            .resize(210, 280).onlyScaleDown()
                                            .placeholder(R.drawable.hand)
                                            .into(ivHand);
                            // The path string goes into the tag because onClickSave casts the tag
                            // to String and uploads from it.
                            ivHand.setTag(result);
                        } else if (requestCode == CAMERA_FOOT) {
                            Picasso.with(oThis).load(new File(result))
                                            .resize(210, 280).onlyScaleDown()
                                            .placeholder(R.drawable.foot)
                                            .into(ivFoot);
                            ivFoot.setTag(result);
                        }

                    }
                })
                .onCancel(new Action<String>() {
                    // Cancelling does nothing, so any earlier tag, and the picture it points to,
                    // stays pending.
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }

    /**
     * singleChoice means the result list holds one file, which is why the callback reads only
     * index 0. camera(true) also allows taking a photo from inside the album.
     */
    public void selectPicFromLocal(final int requestCode) {
        Album.image(oThis) // 选择图片。
                .singleChoice()
                .widget(
                        Widget.newDarkBuilder(oThis)
                                .title("相册")
                                .statusBarColor(ContextCompat.getColor(oThis, R.color.text_pink2))
                                .toolBarColor(ContextCompat.getColor(oThis, R.color.text_pink2))
                                .navigationBarColor(ContextCompat.getColor(oThis, R.color.text_pink2))
                                .mediaItemCheckSelector(ContextCompat.getColor(oThis, R.color.albumSelectorNormal), ContextCompat.getColor(oThis, R.color.text_pink2)) // 图片或者视频选择框的选中效果。
                                .bucketItemCheckSelector(ContextCompat.getColor(oThis, R.color.albumSelectorNormal), ContextCompat.getColor(oThis, R.color.text_pink2)) // Bucket选择框的选中效果。
                                .build()
                )
                .camera(true) // 带相机。
                .columnCount(2) // 相册显示列数。
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        if(requestCode == PHOTO_HAND) {
                            Picasso.with(oThis).load(new File(result.get(0).getPath()))
                                            .resize(210, 280).onlyScaleDown()
                                            .placeholder(R.drawable.hand)
                                            .into(ivHand);
                            // As with the camera path, the tag marks the hand image for upload on
                            // the next save.
                            ivHand.setTag(result.get(0).getPath());
                        } else if (requestCode == PHOTO_FOOT) {
                            Picasso.with(oThis).load(new File(result.get(0).getPath()))
                                            .resize(210, 280).onlyScaleDown()
                                            .placeholder(R.drawable.foot)
                                            .into(ivFoot);
                            ivFoot.setTag(result.get(0).getPath());
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }

                })
                .start();

    }

    /**
     * Sends the record serialized by fastjson under "childrenJson". The response handling expects
     * success 0 with "data" holding a JSON array whose first element is the saved record;
     * otherwise "err" is shown, and a null response is treated as a failed connection.
     */
    void reqSaveChild(MCChildren mcChildren, String url) {

        final Map<String, String> map = new HashMap<>();
        map.put("childrenJson", JSON.toJSONString(mcChildren));

        new BaseAsyncTask(map, url) {

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        MCChildren m = JSON.parseArray(jsonObject.getString("data"), MCChildren.class).get(0);
                        // The qualified name is needed because the parameter mcChildren hides the
                        // field, so this assignment updates the activity's record.
                        HandFootActivity.this.mcChildren = m;
                        Toast.makeText(oThis, "保存成功", Toast.LENGTH_SHORT).show();
                        // Other bus subscribers learn here that the child record changed.
                        BusProvider.getBus().post(new BusEvent("ON_MC_CHILD_UPDATE"));
                        // Clearing the tags means a second save does not upload the same pictures
                        // again.
                        ivHand.setTag(null);
                        ivFoot.setTag(null);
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
