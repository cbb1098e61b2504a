/*
 * Lets a logged-in user write a text comment with up to nine photos on a community post and submit
 * it. Picked photo paths go into one list that drives the size estimate and the upload, while a
 * parallel list of grid items, which always ends with an "add" tile, drives the thumbnail grid.
 * Sending runs in stages: validation and a nickname check, then a confirmation, then a background
 * task that JPEG-encodes and uploads each photo to OSS. Once the upload finishes, the comment JSON
 * with the joined photo URLs goes to the server, and the result is broadcast on the Otto bus
 * before the screen closes.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSData;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.ImageAddAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.dialog.ActionSheetDialog;
import com.tortalix.pregnancyandroid.dialog.EditTextDialog;
import com.tortalix.pregnancyandroid.model.CommunityComment;
import com.tortalix.pregnancyandroid.model.CommunityHead;
import com.tortalix.pregnancyandroid.model.CommunityLocation;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.model.ImageAdd;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.PictureUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.util.UUIDGenerator;
import com.tortalix.pregnancyandroid.widget.NoScrollGridView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CommentSendActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.et_content)
    EditText etComment;
    @InjectView(R.id.tb_compress_pic)
    ToggleButton swCompressPic;
    @InjectView(R.id.tv_pic_size)
    TextView tvPicSize;
    @InjectView(R.id.gv_img)
    NoScrollGridView gvImg;
    @InjectView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Grid items for the adapter: one type-0 entry per photo plus a trailing type-1 "add" tile, so
     * its size is one more than the number of photos.
     */
    private List<ImageAdd> imageAdds = new ArrayList<>();
    /**
     * JPEG quality used both for the size estimate and for the compressed upload, which keeps the
     * shown estimate in line with the bytes actually sent.
     */
    public static int QUALITY_RATE = 30;
    private CommunityHead communityHead;
    private ImageAddAdapter adapter;
    /**
     * File paths of the chosen photos, in the order they are uploaded and joined into the photos
     * field.
     */
    private List<String> paths = new ArrayList<>();
    private OSSService ossService = MyApplication.ossService;
    /**
     * The bucket is resolved from the shared application OSS service when the activity is
     * constructed, before init runs.
     */
    private OSSBucket bucket = MyApplication.ossService.getOssBucket("yoyub");

    @Override
    protected int layoutResId() {
        return R.layout.activity_comment_send;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        tvActionTitle.setText("发评论");
        tvActionRight.setText("发送");

        communityHead = (CommunityHead) getIntent().getSerializableExtra("communityHead");
        // Comment type 0 is the plain case; uploadPics reads this tag and adds reply-target fields
        // only when it is 1.
        etComment.setTag(R.id.tag_comment_type, 0);

        gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageAdd ia = (ImageAdd) parent.getItemAtPosition(position);
                // Only the trailing type-1 tile opens the picker; tapping a photo thumbnail does
                // nothing here.
                if (ia.type == 1) {
                    onClickAddImg();
                }
            }
        });
        // paths is still empty at this point, so the grid starts with just the add tile and tvAdd
        // visible.
        initGridView(paths);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The keyboard is requested 500 ms after resume, giving the window time to be ready to
        // accept focus for etComment.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the timer's thread after this single run.
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etComment, 0);
            }
        }, 500);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        this.finish();
    }

    @OnClick(R.id.tb_compress_pic)
    void onClickSwPic() {
        // The toggle changes how the size is estimated, so the figure is recomputed for the
        // current photos.
        calculatePicsSize(paths);
    }

    /**
     * The checks run in order: login, some content, a 200-character limit, then a nickname. Each
     * failure returns before the confirmation dialog, so no upload starts until all of them pass.
     */
    @OnClick(R.id.tv_action_right)
    void onClickTvSend() {
        if (!MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(oThis, LoginActivity.class);
            startActivity(intent);
            return;
        }
        // Sending is allowed with text only, photos only, or both; it is refused only when both
        // are empty.
        if (TextUtils.isEmpty(etComment.getText().toString()) && paths.size() == 0) {
            Toast.makeText(oThis, "没有任何内容，不能发送", Toast.LENGTH_SHORT).show();
            return;
        }

        if (etComment.getText().toString().length() > 200) {
            Toast.makeText(oThis, "评论不能超出200字", Toast.LENGTH_SHORT).show();
            return;
        }

        // A missing nickname sends the user to set one first; this tap then returns without
        // sending, and the user must press send again.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getNick())) {
            // 没有昵称,先去设置昵称
            new EditTextDialog(oThis, "", new EditTextDialog.OnPositiveBtnClickListener() {
                @Override
                public boolean onClick(String str) {
                    // A blank nickname returns false after the toast; a non-blank one returns true
                    // after starting the save.
                    str = str.trim();
                    if (TextUtils.isEmpty(str)) {
                        Toast.makeText(oThis, "昵称不能为空", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    Gravida gravida;
                    try {
                        // The new nickname is set on a clone, not on the current user object; the
                        // stored user is replaced only when req succeeds.
                        gravida = MyApplication.getInstance().getUser_2().clone();

                    gravida.setNick(str);
                    openProDialog("保存中");
                    req(gravida, URLUtils.URLXGYFZL);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }, 1).builder().setTitle("请先设置昵称").setPositiveButton("确定", null)
                    .setNegativeButton("取消", null).show();
            return;
        }

        MessageUtils.showMsgDialogClick(oThis, "", "确定发送吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProDialog("上传图片");
                // The toggle being unchecked means compress: isCompress true encodes at
                // QUALITY_RATE, while checked encodes at quality 50.
                uploadPics(!swCompressPic.isChecked());
            }
        }, (View.OnClickListener) null);
    }

    /**
     * Posts the comment JSON and handles the reply on the UI thread. The progress dialog is closed
     * first, whatever the outcome.
     */
    void reqAddComment(final String commentJson, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("commentJson", commentJson);
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    // On success the server's data array is parsed as the new comment list and
                    // posted as ON_COMMUNITY_COMMENT for other screens, then the editor is reset
                    // and the activity finishes.
                    if (jsonObject.getInteger("success") == 0) {
                        List<CommunityComment> communityComments = JSON.parseArray(jsonObject.getString("data"), CommunityComment.class);
                        BusProvider.getBus().post(new BusEvent("ON_COMMUNITY_COMMENT", communityComments));

                        etComment.setText("");
                        etComment.setHint("评论一下吧");
                        etComment.setTag(R.id.tag_comment_type, 0);
                        finish();
                    } else {
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Saves the edited profile. On success the first element of the data array is written to the
     * "user" preference, and ON_GRAVIDA_INFO_CHANGED is posted so other screens reload it.
     */
    private void req(final Gravida gravida, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("gravidaJson", JSON.toJSONString(gravida));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        JSONArray array = result.getJSONArray("data");
                        Object user = array.get(0);
                        String strUser = user.toString();
                        // An empty user string is not written, so the previously stored user stays
                        // in place.
                        if (!TextUtils.isEmpty(strUser)) {
                            sp.edit().putString("user", strUser).commit();
                        }
                        BusProvider.getBus().post(new BusEvent("ON_GRAVIDA_INFO_CHANGED"));
                    } else {
                        MessageUtils.showMsgDialog(oThis, result.getString("err"));
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    void onClickAddImg() {
        // The count comes from the grid's child views, which include the add tile.
        if (gvImg.getChildCount() <= 9) {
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
                    .addSheetItem("相机拍摄", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    selectPicFromCamera();
                                }
                            }).show();
        } else {
            Toast.makeText(oThis, "最多可添加9张图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 从照相机获取
     */
    public void selectPicFromCamera() {
        if (!CommonUtils.isExitsSdcard()) {
            String st = getResources().getString(R.string.sd_card_does_not_exist);
            Toast.makeText(getApplicationContext(), st, Toast.LENGTH_SHORT).show();
            return;
        }

        // 照相获取图片
        Album.camera(oThis)
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        paths.add(result);
                        addImageView(result);
                        calculatePicsSize(paths);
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
     * 从图库获取图片
     */
    public void selectPicFromLocal() {
        // Opens the multi-select picker in the app's pink theme and appends every chosen file to
        // the photo list and grid.
        Album.image(oThis) // Image selection.
                .multipleChoice()
                .widget(
                        Widget.newDarkBuilder(oThis)
                                .title("相册")
                                .statusBarColor(ContextCompat.getColor(oThis, R.color.text_pink2))
                                .toolBarColor(ContextCompat.getColor(oThis, R.color.text_pink2))
                                .navigationBarColor(ContextCompat.getColor(oThis, R.color.text_pink2))
                                .mediaItemCheckSelector(ContextCompat.getColor(oThis, R.color.albumSelectorNormal), ContextCompat.getColor(oThis, R.color.text_pink2))
                                .bucketItemCheckSelector(ContextCompat.getColor(oThis, R.color.albumSelectorNormal), ContextCompat.getColor(oThis, R.color.text_pink2))
                                .build()
                )// Widget style: dark.
                .camera(true)                                       // Whether the camera appears in the Item.
                .selectCount(10 - imageAdds.size())                             // Choose up to a few pictures.
                .columnCount(2)                                     // Number of columns.
                .onResult(new Action<ArrayList<AlbumFile>>() {      // The result callback will return the path to the selected album.
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // This local list shadows the field of the same name, which is why the
                        // field is reached through CommentSendActivity.this below.
                        ArrayList<String> paths = new ArrayList<>();
                        for (AlbumFile albumFile : result)
                            paths.add(albumFile.getPath());

                        CommentSendActivity.this.paths.addAll(paths);
                        // Only the newly chosen paths are added to the grid; the size is then
                        // recomputed over the full field list.
                        for (int i = 0; i < paths.size(); i++) {
                            addImageView(paths.get(i));
                        }
                        calculatePicsSize(CommentSendActivity.this.paths);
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
     * Rebuilds the item list from the given paths and appends the add tile last. The tvAdd hint is
     * shown only when there is no photo, that is, when the list holds just the tile.
     */
    private void initGridView(List<String> paths) {
        imageAdds = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            ImageAdd ia = new ImageAdd();
            ia.type = 0;
            ia.path = paths.get(i);
            imageAdds.add(ia);
        }

        ImageAdd ia = new ImageAdd();
        ia.type = 1;
        imageAdds.add(ia);

        adapter = new ImageAddAdapter(oThis, imageAdds);
        gvImg.setAdapter(adapter);

        if (imageAdds.size() > 1) {
            tvAdd.setVisibility(View.GONE);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
        }
    }

    private void addImageView(String path) {
        ImageAdd ia = new ImageAdd();
        ia.type = 0;
        ia.path = path;
        // Inserting at size minus one keeps the add tile last: [a, +] becomes [a, b, +] when b is
        // inserted at index 1.
        imageAdds.add(imageAdds.size() - 1, ia);
        adapter.notifyDataSetChanged();

        if (imageAdds.size() > 1) {
            tvAdd.setVisibility(View.GONE);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty list reports zero directly. With the toggle checked it sums the raw file lengths on
     * the calling thread; otherwise it JPEG-encodes each photo in the background, which can be
     * slow, behind a progress dialog.
     */
    private void calculatePicsSize(final List<String> paths) {
        if (paths.size() == 0) {
            refreshPicSize(0L);
        } else {
            if (swCompressPic.isChecked()) {
                long totleSize = 0L;
                for (int i = 0; i < paths.size(); i++) {
                    File file = new File(paths.get(i));
                    totleSize += file.length();
                }
                refreshPicSize(totleSize);
            } else {
                openProDialog("正在计算图片大小");
                (new AsyncTask<Void, Void, Long>() {
                    @Override
                    protected Long doInBackground(Void... params) {
                        // 启动压缩图片
                        long totleSize = 0L;
                        for (int i = 0; i < paths.size(); i++) {
                            // Each photo goes through PictureUtil.getSmallBitmap first, the same
                            // step uploadPics uses, so the estimate covers the same bytes as the
                            // compressed upload.
                            Bitmap bitmap = PictureUtil.getSmallBitmap(paths.get(i));
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Uploads are always JPEG, so PNG sources are estimated as JPEG too.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY_RATE, baos);
                            totleSize += baos.toByteArray().length;
                        }
                        return totleSize;
                    }

                    @Override
                    protected void onPostExecute(Long totleSize) {
                        closeProDialog();
                        super.onPostExecute(totleSize);
                        refreshPicSize(totleSize);
                    }
                }).execute();
            }
        }
    }

    /**
     * Posting through runOnUiThread lets this be called both from the UI thread and from paths
     * where the caller's thread is not certain.
     */
    private void refreshPicSize(final Long size) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Units are picked by integer division: 512 shows "512B", 2048 shows "2K", and
                // 3145728 bytes shows "3.0M".
                if (size == 0) {
                    tvPicSize.setText("当前无图片");
                } else if (size / 1024 < 1) {
                    tvPicSize.setText(String.format("图片大小约%dB", size));
                } else if (size / 1024 / 1024 < 1) {
                    tvPicSize.setText(String.format("图片大小约%dK", size / 1024));
                } else {
                    tvPicSize.setText(String.format("图片大小约%.1fM", size / (1024.0 * 1024)));
                }
            }
        });
    }

    /**
     * A URI with no scheme or a file scheme maps to its path. A content URI is looked up in the
     * DATA column, and any other scheme, a missing cursor or a missing column gives null.
     */
    public String getPath(Uri uri) {
        String path = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null)
                path = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                        if (index > -1) {
                            path = cursor.getString(index);
                        }
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                }
            }
        }
        return path;
    }

    /**
     * Uploads each photo in list order on a background thread, collecting the generated names. The
     * first OSSException stops the loop and reports failure, and names already collected are then
     * discarded with the failed result.
     */
    void uploadPics(final boolean isCompress) {
        (new AsyncTask<Void, Integer, Boolean>() {
            List<String> filenames = new ArrayList<>();

            @Override
            protected Boolean doInBackground(Void... params) {
                for (int i = 0; i < paths.size(); i++) {
                    // Progress is 1-based, so the dialog reads "photo 1" for the first upload.
                    publishProgress(i + 1);

                    String filePath = paths.get(i);

                    // oss上传图片方式
                    try {
                        // The name is the current date, "_", a UUID, and ".jpg", as the bytes below
                        // are JPEG-encoded either way.
                        String newFileName = MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, new Date())
                                + "_" + UUIDGenerator.getFullUUID() + ".jpg";
                        // 要发送的数据
                        byte[] dataToUpload = null;
                        // 图片压缩后的baos
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // 启动压缩图片
                        if (isCompress) {
                            Bitmap bitmap = PictureUtil.getSmallBitmap(filePath);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY_RATE, baos);
                        } else {
                            Bitmap bitmap = PictureUtil.getSmallBitmap(filePath);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                        }
                        dataToUpload = baos.toByteArray();

                        // Objects are stored under the community/ prefix, which matches the folder
                        // part of the URLs built in onPostExecute.
                        OSSData data = ossService.getOssData(bucket, "community/" + newFileName);
                        data.setData(dataToUpload, "image/jpeg");
                        data.upload();

                        // A name is recorded only after its upload call returns, so filenames
                        // lists just the uploaded photos, in order.
                        filenames.add(newFileName);
                    } catch (OSSException e) {
                        e.printStackTrace();
                        return false;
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
                    // Each name is turned into a full URL followed by a comma, and the last comma
                    // is then trimmed: two photos give "url1,url2", and no photos give an empty
                    // string, in which case photos is left out of the request.
                    String photos = "";
                    for (int i = 0; i < filenames.size(); i++) {
                        photos += "http://images.example/community/" + filenames.get(i) + ",";
                    }
                    if (photos.length() > 0)
                        photos = photos.substring(0, photos.length() - 1);

                    // The reply type and target comment come from tags on etComment; for type 1
                    // the tagged CommunityComment supplies otherGravidaID and otherNick.
                    int type = (int) etComment.getTag(R.id.tag_comment_type);
                    CommunityComment communityComment = (CommunityComment) etComment.getTag(R.id.tag_comment_object);
                    Map<String, Object> map = new HashMap<>();
                    map.put("nick", MyApplication.getInstance().getUser_2().getNick());
                    map.put("comment", etComment.getText().toString());
                    CommunityLocation communityLocation = new CommunityLocation();
                    // Location comes from preferences. Missing coordinates default to "0" so
                    // parseDouble gets a number; a stored value that is not numeric would throw
                    // here on the UI thread.
                    communityLocation.setProvince(sp.getString("province", ""));
                    communityLocation.setCity(sp.getString("city", ""));
                    communityLocation.setLongitude(Double.parseDouble(sp.getString("longitude", "0")));
                    communityLocation.setLatitude(Double.parseDouble(sp.getString("latitude", "0")));
                    communityLocation.setAddress(sp.getString("address", ""));
                    map.put("location", JSON.toJSONString(communityLocation));
                    map.put("gravidaID", MyApplication.getInstance().getUser_2().getId());
                    map.put("communityID", communityHead.getId());
                    map.put("otherLevel", communityHead.getLevel());
                    if (type == 1) {
                        map.put("otherGravidaID", communityComment.getId());
                        map.put("otherNick", communityComment.getNick());
                    }
                    if (!TextUtils.isEmpty(photos))
                        map.put("photos", photos);

                    // A new progress dialog covers the comment request, since the upload's dialog
                    // was closed above.
                    openProDialog("");
                    reqAddComment(JSON.toJSONString(map), URLUtils.URLADDCOMMENT);
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);

                // The null check covers the case where the progress dialog has already been
                // dismissed when an update arrives.
                if (proDialog != null)
                    proDialog.setMessage(String.format("正在上传第%d张图片", values[0]));
            }
        }).execute();
    }

    /**
     * Otto delivers ON_DELETE_IMG with the index of the removed photo. That index must match the
     * same position in paths, because the path is removed by index before the size is recomputed.
     */
    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        if (busEvent.getCode().equals("ON_DELETE_IMG")) {
            int position = (int) busEvent.getData();
            paths.remove(position);
            calculatePicsSize(paths);
        }
    }
}
