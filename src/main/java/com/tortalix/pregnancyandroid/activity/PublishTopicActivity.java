/*
 * Screen for writing either a public community topic or a private diary entry with text, pictures,
 * and an optional location, weather and block, then publishing it. init reads the mode and an
 * optional privateCode from the intent and configures the visible fields, optionally loading tag
 * templates that prefill the title, the content and a picture. Picture paths live in paths, while
 * imageAdds holds the grid tiles in the same order followed by an add tile; adding a picture or
 * picking a template appends to both lists in step and refreshes the size estimate. Publishing
 * runs in a fixed order: checks in onClick, a confirmation, uploadPics storing each picture, then
 * reqPublish posting the topic JSON and closing the screen on success.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSData;
import com.baidu.mapapi.search.core.PoiInfo;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.ImageAddAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.dialog.ActionSheetDialog;
import com.tortalix.pregnancyandroid.dialog.EditTextDialog;
import com.tortalix.pregnancyandroid.http.Callback;
import com.tortalix.pregnancyandroid.http.Client;
import com.tortalix.pregnancyandroid.http.response.CommunityPrivateTypeTagResponse;
import com.tortalix.pregnancyandroid.model.CommunityBlock;
import com.tortalix.pregnancyandroid.model.CommunityHead;
import com.tortalix.pregnancyandroid.model.CommunityLocation;
import com.tortalix.pregnancyandroid.model.CommunityPrivateTypeTag;
import com.tortalix.pregnancyandroid.model.CommunityWeather;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.model.ImageAdd;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.PictureUtil;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.util.UUIDGenerator;
import com.tortalix.pregnancyandroid.widget.NoScrollGridView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 发布话题
 */
public class PublishTopicActivity extends BaseActivity {

    /**
     * Mode values read from the intent's "type" extra: PUBLIC posts into a community block, and
     * PRIVATE saves a diary entry with an optional title and template code.
     */
    public static final int PUBLIC = 0;
    public static final int PRIVATE = 1;

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;

    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.gv_img)
    NoScrollGridView gvImg;

    @InjectView(R.id.rl_block)
    RelativeLayout rlBlock;
    @InjectView(R.id.v_line_block)
    View vLineBlock;
    @InjectView(R.id.et_title)
    EditText etTitle;
    @InjectView(R.id.v_line_title)
    View vLineTitle;

    @InjectView(R.id.tv_location)
    TextView tvLocation;//选择地址
    @InjectView(R.id.tv_block)
    TextView tvBlock;//选择板块
    @InjectView(R.id.tb_compress_pic)
    ToggleButton swCompressPic;
    @InjectView(R.id.tb_show_weather)
    ToggleButton swShowWeather;
    @InjectView(R.id.tv_weather)
    TextView tvWeather;
    @InjectView(R.id.tv_pic_size)
    TextView tvPicSize;
    @InjectView(R.id.sv)
    ScrollView sv;
    @InjectView(R.id.tv_add)
    TextView tvAdd;
    @InjectView(R.id.ll_tag)
    LinearLayout llTag;//设置tag
    @InjectView(R.id.flowlayout)
    TagFlowLayout tfl;

    /**
     * Request codes matched in onActivityResult to tell the location picker's result from the
     * block picker's.
     */
    private final static int CODE_SELECT_LOCATION = 50;
    private final static int CODE_SELECT_BLOCK = 150;
    /**
     * Grid tiles: picture tiles in the order they were added, ending with an add tile (type 1)
     * that opens the picture chooser.
     */
    private List<ImageAdd> imageAdds = new ArrayList<>();
    /**
     * File paths or http URLs of the chosen pictures, in the same order as the picture tiles; this
     * list, not imageAdds, decides what is measured and uploaded.
     */
    private List<String> paths = new ArrayList<>();
    private ImageAddAdapter adapter;
    private CommunityLocation communityLocation;
    private CommunityBlock communityBlock;
    /**
     * The storage client and bucket are taken from the application-wide instance when the activity
     * is constructed and are reused for every upload.
     */
    private OSSService ossService = MyApplication.ossService;
    private OSSBucket bucket = MyApplication.ossService.getOssBucket("example-bucket");
    /**
     * Cached after the first successful weather request, so checking the weather toggle again
     * reuses it without another request.
     */
    private CommunityWeather communityWeather;

    private int type = 0;//0-公共 1-私有
    /**
     * When set in PRIVATE mode, the tag template row is shown and the code is sent with the diary
     * entry.
     */
    private String privateCode;

    /**
     * JPEG quality used both for the size estimate and for compressed uploads; it is static, so a
     * change affects every instance.
     */
    public static int QUALITY_RATE = 30;

    @Override
    protected int layoutResId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Without extras the screen stays in PUBLIC mode and privateCode stays null.
        if (getIntent().getExtras() != null) {
            type = getIntent().getIntExtra("type", 0);
            privateCode = getIntent().getStringExtra("privateCode");
        }
        // PUBLIC mode hides the title and tag row, while PRIVATE mode hides the block row, since
        // only public topics are checked for a block.
        if (type == PUBLIC) {
            tvActionTitle.setText("话题");
            tvActionRight.setText("发布");
            etTitle.setVisibility(View.GONE);
            vLineTitle.setVisibility(View.GONE);
            llTag.setVisibility(View.GONE);
        } else if (type == PRIVATE) {
            tvActionTitle.setText("写日记");
            tvActionRight.setText("保存");
            rlBlock.setVisibility(View.GONE);
            vLineBlock.setVisibility(View.GONE);
            // With no template code, the title is prefilled from the user's stage: a dated diary
            // title, the current pregnancy week and day, or the baby's age.
            if (TextUtils.isEmpty(privateCode)) {
                llTag.setVisibility(View.GONE);
                if (MyApplication.getInstance().getUser_2().getState() == 0) {//待孕
                    etTitle.setText("日记" + MyTimeUtil.DateToStr(MyTimeUtil.yyyyMMdd, new Date()));
                } else if (MyApplication.getInstance().getUser_2().getState() == 1) {//孕期
                    String yuchanqi = MyApplication.getInstance().getUser_2().getDueDate();
                    // When no due date is stored, it is derived as the last menstrual date plus
                    // 280 days.
                    if (TextUtils.isEmpty(yuchanqi)) {
                        yuchanqi = MyTimeUtil.getPlusDays(MyTimeUtil.yyyy_MM_dd, MyApplication.getInstance().getUser_2().getLastMenstrual(), 280);
                    }
                    long days = MyTimeUtil.getDaysOfTowDiffDate(
                            yuchanqi,
                            MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, new Date()));

                    // The date difference is offset by 280 days and floored at zero before the
                    // MyTimeUtil week helpers split it into whole weeks and remaining days for the
                    // title.
                    days = 280 + days;
                    if (days < 0) days = 0;
                    long week = MyTimeUtil.getWeeksCount(days);
                    long afterDays = MyTimeUtil.getWeeksMod(days);
                    etTitle.setText(String.format("孕%d周%d天", week, afterDays));
                } else if (MyApplication.getInstance().getUser_2().getState() == 2) {//育儿
                    Date yucheng = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, MyApplication.getInstance().getUser_2().getBabyBirthday());
                    etTitle.setText("宝宝" + MyTimeUtil.getDiffOfDate(yucheng, new Date()));
                }
            } else {//获取tag请求
                // Shows the tag row and requests the template tags for privateCode; on success
                // each returned tag becomes a chip in the flow layout.
                llTag.setVisibility(View.VISIBLE);
                //获取日记内容模板
                Client.getInstance().getPrivateTag(privateCode, new Callback() {
                    @Override
                    public void onSuccess(String data) {
                        closeProDialog();
                        CommunityPrivateTypeTagResponse response = JSON.parseObject(data, CommunityPrivateTypeTagResponse.class);
                        // A success value of 0 means the server accepted the request; any other
                        // value shows the server's err text.
                        if (response.success == 0) {
                            if (!response.data.isEmpty()) {
                                tfl.setAdapter(new TagAdapter<CommunityPrivateTypeTag>(response.data) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, CommunityPrivateTypeTag communityPrivateTypeTag) {
                                        View vItem = View.inflate(oThis, R.layout.item_private_tag, null);
                                        ViewHolder vh = new ViewHolder(vItem);
                                        vh.tvName.setText(communityPrivateTypeTag.tagName);
                                        return vItem;
                                    }
                                });
                                // At most one tag can be selected, so the selected set holds
                                // either zero positions or one.
                                tfl.setMaxSelectCount(1);
                                tfl.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                                    @Override
                                    public void onSelected(Set<Integer> selectPosSet) {
                                        // Deselecting leaves the set empty and changes nothing.
                                        // Selecting first clears all chosen pictures and rebuilds
                                        // the grid, so switching templates never mixes their
                                        // pictures.
                                        if (!selectPosSet.isEmpty()) {
                                            paths.clear();
                                            initGridView();
                                            CommunityPrivateTypeTag communityPrivateTypeTag =
                                                    (CommunityPrivateTypeTag) tfl.getAdapter().getItem((int) selectPosSet.toArray()[0]);
                                            // Only non-empty template fields overwrite the title
                                            // and the content; empty ones leave the current text
                                            // as it is.
                                            if (!TextUtils.isEmpty(communityPrivateTypeTag.title)) {
                                                etTitle.setText(communityPrivateTypeTag.title);
                                            }
                                            if (!TextUtils.isEmpty(communityPrivateTypeTag.summary))
                                                etContent.setText(communityPrivateTypeTag.summary);
                                            // The icon URL becomes both a picture tile and an
                                            // entry in paths; because it starts with http, the
                                            // size estimate and the upload load it through
                                            // Picasso.
                                            if (!TextUtils.isEmpty(communityPrivateTypeTag.iconUrl)) {
                                                addImageView(communityPrivateTypeTag.iconUrl);
                                                paths.add(communityPrivateTypeTag.iconUrl);
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            ToastUtils.showToast(oThis, response.err);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        closeProDialog();
                        ToastUtils.showToast(oThis, "服务器连接失败！");
                    }
                });
            }
            // Private mode puts the cursor in the content box straight away.
            etContent.requestFocus();
        }
        // While a finger is down on the content box, the parent is told not to intercept touches,
        // so the box scrolls its own text inside the ScrollView; ACTION_UP hands scrolling back to
        // the parent. Returning false lets the EditText handle the event as usual.
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageAdd imageAdd = (ImageAdd) parent.getItemAtPosition(position);
                // Only the add tile (type 1) reacts here, by opening the picture chooser; picture
                // tiles do nothing on click.
                if (imageAdd.type == 1) {
                    onClickAddImg();
                }
            }
        });
        // Builds the grid with just the add tile; later pictures come in through addImageView.
        initGridView();
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    @OnClick({R.id.tb_compress_pic})
    void onClickSwPic() {
        calculatePicsSize(paths);
    }

    @OnClick(R.id.rl_block)
    void onClickRlBlock() {
        startActivityForResult(new Intent(oThis, BlockListActivity.class), CODE_SELECT_BLOCK);
    }

    @OnClick(R.id.rl_location)
    void onClickRlLocation() {
        startActivityForResult(new Intent(oThis, PoiListActivity.class), CODE_SELECT_LOCATION);
    }

    @OnCheckedChanged(R.id.tb_show_weather)
    void OnCheckedChangedWeather(boolean checked) {
        // Checking the toggle requests weather only when none is cached. The city name comes from
        // preferences with every '市' removed.
        if (checked) {
            if (communityWeather == null) {
                openProDialog("");
                reqWeather(sp.getString("city", "").replace("市", ""), URLUtils.URLWEATHER);
            } else {
                tvWeather.setText(communityWeather.getSummary() + "  " + communityWeather.getCurrentTemp() + "℃");
            }
        } else {
            tvWeather.setText("显示天气");
        }
    }

    @OnClick(R.id.tv_action_right)
    public void onClick() {
        // The checks run in order and stop at the first that fails: login, some text or at least
        // one picture, a block in PUBLIC mode, then a nickname. Only when all of them pass is the
        // confirmation shown and the upload started.
        if (!MyApplication.getInstance().isLogin()) {
            MessageUtils.showMsgDialogClick(oThis, "是否立即登录？", "该功能需要登陆后才能使用", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(oThis, LoginActivity.class);
                    startActivity(intent);
                }
            }, null);
        } else if (TextUtils.isEmpty(etContent.getText().toString()) && paths.size() == 0) {
            Toast.makeText(oThis, "没有任何内容，不能发布", Toast.LENGTH_SHORT).show();
            return;
        } else if (type == PUBLIC && communityBlock == null) {
            Toast.makeText(oThis, "请选择发布板块", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getNick())) {
            // Without a nickname the user is asked to enter one. A non-empty value is set on a
            // clone of the user and sent through req; publishing does not continue from here, so
            // the button has to be tapped again.
            new EditTextDialog(oThis, "", new EditTextDialog.OnPositiveBtnClickListener() {
                @Override
                public boolean onClick(String content) {
                    content = content.trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(oThis, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            Gravida user = MyApplication.getInstance().getUser_2().clone();
                            user.setNick(content);
                            req(user, URLUtils.URLXGYFZL);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    return false;
                }
            }, 1).builder().setTitle("请先设置昵称").setPositiveButton("确定", null).setNegativeButton("取消", null).show();
        } else {
            String message = "确定发布吗？";
            if (type == PUBLIC) {
                message = "确定发布吗？";
            } else if (type == PRIVATE) {
                message = "确定保存吗？";
            }
            MessageUtils.showMsgDialogClick(oThis, "", message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProDialog("上传图片");
                    // The compress flag is the inverse of the toggle: an unchecked toggle uploads
                    // at QUALITY_RATE, and a checked one uploads at quality 50.
                    uploadPics(!swCompressPic.isChecked());
                }
            }, null);
        }
    }

    /**
     * Offers the album or the camera as picture sources; when the grid already has more than nine
     * child views, it only shows the limit message.
     */
    void onClickAddImg() {
        if (gvImg.getChildCount() <= 9) {
            ActionSheetDialog dialog = new ActionSheetDialog(oThis).builder().setCancelable(false)
                    .setCanceledOnTouchOutside(false).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    selectPicFromLocal();
                                }
                            }).addSheetItem("相机拍摄",
                            ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    selectPicFromCamera();
                                }
                            });
            dialog.show();
        } else {
            Toast.makeText(oThis, "最多可添加9张图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 从相机获取图片
     */
    public void selectPicFromCamera() {
        // Camera capture needs external storage; without it a message is shown and the camera is
        // not started.
        if (!CommonUtils.isExitsSdcard()) {
            String st = getResources().getString(R.string.sd_card_does_not_exist);
            Toast.makeText(getApplicationContext(), st, Toast.LENGTH_SHORT).show();
            return;
        }

        Album.camera(oThis)
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // The path is appended to paths and added as a tile in the same step,
                        // which keeps both lists in matching order.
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
     * select pic from local
     */
    public void selectPicFromLocal() {
        // Opens the album in multiple-choice mode and limits the selection to 10 minus the tile
        // count, which includes the add tile: with three pictures the grid holds four tiles, so
        // six more can be picked. Chosen paths are appended in the order the album returns them.
        Album.image(oThis)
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
                )
                .camera(true)
                .selectCount(10 - imageAdds.size())
                .columnCount(2)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // This local list shadows the field, so the field is reached through
                        // PublishTopicActivity.this below.
                        ArrayList<String> paths = new ArrayList<String>();
                        for (AlbumFile albumFile : result) {
                            paths.add(albumFile.getPath());
                        }
                        PublishTopicActivity.this.paths.addAll(paths);
                        for (int i = 0; i < paths.size(); i++) {
                            addImageView(paths.get(i));
                        }
                        calculatePicsSize(PublishTopicActivity.this.paths);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                    }
                })
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current location and block unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_SELECT_LOCATION) {
                PoiInfo poiInfo = data.getParcelableExtra("poiInfo");
                tvLocation.setText(poiInfo.name);
                // The location object is built only when the picked entry is not labelled "不显示";
                // uploadPics applies the same label check before sending a location.
                if (!tvLocation.getText().equals("不显示")) {
                    communityLocation = new CommunityLocation();
                    communityLocation.setAddress(poiInfo.address);
                    // The city comes from stored preferences, not from the picked place.
                    communityLocation.setCity(sp.getString("city", ""));
                    communityLocation.setLatitude(poiInfo.location.latitude);
                    communityLocation.setLongitude(poiInfo.location.longitude);
                    communityLocation.setPoiName(poiInfo.name);
                }
            } else if (requestCode == CODE_SELECT_BLOCK) {
                communityBlock = (CommunityBlock) data.getSerializableExtra("block");
                tvBlock.setText(communityBlock.getBlockName());
            }
        }
    }

    /**
     * Replaces the tile list and adapter with ones holding only the add tile, which discards all
     * picture tiles; callers that do this must also clear paths, as the tag selection does. With a
     * single tile, the size check always shows the tvAdd hint.
     */
    private void initGridView() {
        imageAdds = new ArrayList<>();
        ImageAdd imageAdd = new ImageAdd();
        imageAdd.type = 1;
        imageAdds.add(imageAdd);
        adapter = new ImageAddAdapter(oThis, imageAdds);
        gvImg.setAdapter(adapter);
        if (imageAdds.size() > 1) {
            tvAdd.setVisibility(View.GONE);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
        }
    }

    private void addImageView(String path) {
        ImageAdd imageAdd = new ImageAdd();
        imageAdd.type = 0;
        imageAdd.path = path;
        // Inserting at size minus one keeps the add tile last: [A, add] becomes [A, B, add]. The
        // tvAdd hint is hidden once at least one picture exists.
        imageAdds.add(imageAdds.size() - 1, imageAdd);
        adapter.notifyDataSetChanged();
        if (imageAdds.size() > 1) {
            tvAdd.setVisibility(View.GONE);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows how much picture data will be sent. With the compression toggle checked, it sums the
     * files' lengths on disk; otherwise a background task decodes each picture, encodes it as JPEG
     * at QUALITY_RATE and sums the encoded sizes while a progress dialog is shown.
     */
    private void calculatePicsSize(final List<String> paths) {
        if (paths.size() == 0) {
            refreshPicSize(0l);
        } else if (swCompressPic.isChecked()) {
            long total = 0l;
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                total += file.length();
            }
            refreshPicSize(total);
        } else {
            openProDialog("正在计算图片大小");
            new AsyncTask<Void, Void, Long>() {
                @Override
                protected Long doInBackground(Void... params) {
                    long total = 0l;
                    for (int i = 0; i < paths.size(); i++) {
                        Bitmap bitmap;
                        if (paths.get(i).startsWith("http")) {
                            try {
                                bitmap = Picasso.with(oThis).load(paths.get(i)).get();
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A remote picture that fails to load is left out of the total
                                // instead of stopping the whole estimate.
                                continue;
                            }
                        } else {
                            bitmap = PictureUtil.getSmallBitmap(paths.get(i));
                        }
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Uploads are always JPEG, so PNG sources are estimated as JPEG too.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY_RATE, baos);
                        total += baos.toByteArray().length;
                    }
                    return total;
                }

                @Override
                protected void onPostExecute(Long aLong) {
                    closeProDialog();
                    super.onPostExecute(aLong);
                    refreshPicSize(aLong);
                }
            }.execute();
        }
    }

    /**
     * Formats a byte count for tvPicSize: below 1024 in bytes, below 1 MiB in whole K by integer
     * division, and otherwise in M with one decimal. For example, 500 gives 500B, 1536 gives 1K
     * and 2621440 gives 2.5M. The update goes through runOnUiThread, so callers on any thread can
     * use it.
     */
    private void refreshPicSize(final Long length) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (length == 0) {
                    tvPicSize.setText("当前无图片");
                } else if (length / 1024 < 1) {
                    tvPicSize.setText(String.format("图片大小约%dB", length));
                } else if (length / (1024 * 1024) < 1) {
                    tvPicSize.setText(String.format("图片大小约%dK", (length / 1024)));
                } else {
                    tvPicSize.setText(String.format("图片大小约%.1fM", ((double) length) / (1024 * 1024)));
                }
            }
        });
    }

    /**
     * Sends cityName to the weather URL. On success the first element of data is cached and shown;
     * on a server error or no response the toggle is switched off, which runs
     * OnCheckedChangedWeather(false) and resets the label.
     */
    void reqWeather(String cityName, String url) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("cityName", cityName);
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        communityWeather = JSON.parseArray(jsonObject.getString("data"), CommunityWeather.class).get(0);
                        tvWeather.setText(communityWeather.getSummary() + "  " + communityWeather.getCurrentTemp() + "℃");
                    } else {
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                        swShowWeather.setChecked(false);
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    swShowWeather.setChecked(false);
                }
            }
        }.execute();
    }

    /**
     * Sends the assembled topic JSON as topicJson. On success it parses the first returned head,
     * posts UPDATE_COMMUNITY_LIST with its block id for a public topic or ON_ADD_PRIVATE_TOPIC for
     * a diary, then closes the screen; on failure the screen stays open with the user's input.
     */
    void reqPublish(String postData, String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("topicJson", postData);
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        CommunityHead communityHead = JSON.parseArray(jsonObject.getString("data"), CommunityHead.class).get(0);
                        if (type == PUBLIC)
                            BusProvider.getBus().post(new BusEvent("UPDATE_COMMUNITY_LIST", communityHead.getBlockID()));
                        else if (type == PRIVATE)
                            BusProvider.getBus().post(new BusEvent("ON_ADD_PRIVATE_TOPIC"));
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
     * 上传图片
     */
    void uploadPics(final boolean compress) {
        // Uploads the pictures one at a time in paths order on a background thread, then builds
        // and sends the topic. Each picture is decoded, encoded as JPEG and stored under
        // community/ with a fresh name. The first storage or I/O error stops the batch and reports
        // failure, and pictures uploaded before it stay in storage.
        new AsyncTask<Void, Integer, Boolean>() {
            // Names of the successfully uploaded objects, in upload order; they become the photo
            // URLs of the topic.
            List<String> filenames = new ArrayList<>();

            @Override
            protected Boolean doInBackground(Void... params) {
                for (int i = 0; i < paths.size(); i++) {
                    // Progress is 1-based, so the dialog shows picture 1 during the first upload.
                    publishProgress(i + 1);
                    String path = paths.get(i);
                    try {
                        // The object name is today's date, a UUID, and .jpg, as the bytes are always
                        // JPEG-encoded.
                        String filename = MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, new Date()) + "_"
                                + UUIDGenerator.getFullUUID()
                                + ".jpg";
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        Bitmap bitmap;
                        if (path.startsWith("http")) {
                            bitmap = Picasso.with(oThis).load(path).get();
                        } else {
                            bitmap = PictureUtil.getSmallBitmap(path);
                        }
                        if (compress) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY_RATE, baos);
                        } else {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                        }
                        byte[] dataToUpload = baos.toByteArray();
                        OSSData data = ossService.getOssData(bucket, "community/" + filename);
                        data.setData(dataToUpload, "image/jpeg");
                        data.upload();
                        filenames.add(filename);
                    } catch (OSSException e) {
                        e.printStackTrace();
                        return false;
                    } catch (IOException e) {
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
                if (!aBoolean)
                    Toast.makeText(oThis, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                else {
                    //上传数据
                    String photos = "", location = "", weather = "";
                    for (int i = 0; i < filenames.size(); i++) {
                        // Each name gets the bucket's public base URL as a prefix and a trailing
                        // comma. The last comma is cut afterwards, so two names give
                        // "…/a.jpg,…/b.jpg", and no names give an empty string that is left out of
                        // the map.
                        photos += "http://example-bucket.oss.example/community/" + filenames.get(i) + ",";
                    }
                    if (photos.length() > 0) photos = photos.substring(0, photos.length() - 1);
                    // Weather and location are sent as JSON strings only when the toggle or label
                    // asks for them and a value was actually obtained.
                    if (swShowWeather.isChecked() && communityWeather != null)
                        weather = JSON.toJSONString(communityWeather);
                    if (!tvLocation.getText().equals("不显示") && communityLocation != null)
                        location = JSON.toJSONString(communityLocation);
                    Map<String, Object> map = new HashMap<String, Object>();
                    if (!TextUtils.isEmpty(photos)) map.put("photos", photos);
                    map.put("nick", MyApplication.getInstance().getUser_2().getNick());
                    if (type == PRIVATE) {
                        if (!TextUtils.isEmpty(etTitle.getText().toString()))
                            map.put("title", etTitle.getText().toString());
                        if (!TextUtils.isEmpty(privateCode))
                            map.put("privateCode", privateCode);
                    }
                    if (!TextUtils.isEmpty(etContent.getText().toString()))
                        map.put("content", etContent.getText().toString());
                    if (!TextUtils.isEmpty(location)) map.put("location", location);
                    // onClick does not start a PUBLIC upload until a block is chosen, so
                    // communityBlock is set when this line runs.
                    if (type == PUBLIC) map.put("blockID", communityBlock.getId());
                    map.put("gravidaID", MyApplication.getInstance().getUser_2().getId());
                    if (!TextUtils.isEmpty(weather)) map.put("weather", weather);
                    // The dialog closed above is reopened for the publish request, whose callback
                    // closes it again.
                    openProDialog("");
                    if (type == PUBLIC)
                        reqPublish(JSON.toJSONString(map), URLUtils.URLADDPUBLICTOPIC);
                    else if (type == PRIVATE)
                        reqPublish(JSON.toJSONString(map), URLUtils.URLADDPRIVATETOPIC);
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                // The message is updated only while a progress dialog exists.
                if (proDialog != null)
                    proDialog.setMessage(String.format("正在上传第%d张图片", values[0]));
            }
        }.execute();
    }

    /**
     * Holds the tag chip's name view, bound by the generated ViewHolder injector.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Serializes the updated user as gravidaJson and sends it through UpdateTask.
     */
    private void req(Gravida user, String url) {
        Map<String, String> map = new HashMap();
        map.put("gravidaJson", JSON.toJSONString(user));
        new PublishTopicActivity.UpdateTask(map, url).execute();
    }

    /**
     * Keeps a progress dialog open from onPreExecute until the response arrives. On success it
     * stores the first returned user record under the "user" preference and posts
     * ON_GRAVIDA_INFO_CHANGED; otherwise it shows the server's message or a connection failure.
     */
    private class UpdateTask extends BaseAsyncTask {
        public UpdateTask(Map<String, String> map, String url) {
            super(map, url);
        }

        @Override
        protected void onPreExecute() {
            openProDialog("保存中");
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            closeProDialog();
            super.onPostExecute(result);
            if (result != null) {
                if (result.getIntValue("success") == 0) {
                    Object obj = result.getJSONArray("data").get(0);
                    String str = obj.toString();
                    if (!TextUtils.isEmpty(str)) {
                        sp.edit().putString("user", str).commit();
                    }
                    BusProvider.getBus().post(new BusEvent("ON_GRAVIDA_INFO_CHANGED"));

                } else {
                    MessageUtils.showMsgDialog(oThis, result.getString("err"));
                }
            } else {
                Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        // The deleted picture arrives as an index, which matches its index in paths because tiles
        // and paths are appended in the same order; that path is removed and the size estimate is
        // refreshed.
        if (busEvent.getCode().equals("ON_DELETE_IMG")) {
            int position = (Integer) busEvent.getData();
            paths.remove(position);
            calculatePicsSize(paths);
        }
    }
}
