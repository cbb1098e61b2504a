/*
 * Shows a camera preview with a test-paper outline so the user can photograph a strip, then
 * uploads the image and submits its address. init sizes the preview and registers the surface
 * callback. surfaceCreated asks for camera permission through startPreview, which opens and
 * configures the camera, and surfaceDestroyed releases it. The take button captures through
 * shutter and jpeg, which crop the picture to the marked area, save it into file and show the
 * retake/use panel. onClickUse uploads file to OSS, then posts it to the ovulation or pregnancy
 * endpoint chosen by type.
 */
package com.tortalix.pregnancyandroid.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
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
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TestPaperCameraActivity extends BaseActivity implements SurfaceHolder.Callback{
    /**
     * rlTake holds the capture controls and rlComplete the retake/use controls; the code hides one
     * whenever it shows the other.
     */
    @InjectView(R.id.surface_view)
    SurfaceView surfaceView;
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

    /**
     * Null until permission is granted and the open succeeds, and again after release; the take,
     * retake and surface-destroyed paths check it.
     */
    private Camera camera;
    /**
     * True only while a preview runs; takePicture stops the preview, so onClickBtnTake clears it,
     * and retake or a failed save set it again.
     */
    private boolean isPreviewing;
    /**
     * Read during field initialization, so MyApplication.ossService must already be set when this
     * activity is constructed, or the bucket lookup below fails.
     */
    private OSSService ossService = MyApplication.ossService;
    private OSSBucket bucket = ossService.getOssBucket("yoyub");

    // 101: ovulation test paper, otherwise pregnancy test paper
    private int type = TestPaper.paperType_ovu;

    /**
     * Shutter-click player, created on first use in playSound and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * JPEG written by the jpeg callback and read by onClickUse; each capture replaces it.
     */
    private File file;
    /**
     * Cleared when surfaceCreated starts a permission request and set again only when the
     * permission is granted, so a surface recreated while a request is pending does not start a
     * second one.
     */
    private boolean flag = true;
    @Override
    protected int layoutResId() {
        return  R.layout.activity_test_paper_camera;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing extra falls back to the ovulation type, matching the field default.
        type = getIntent().getIntExtra("type", TestPaper.paperType_ovu);
        if (type == TestPaper.paperType_ovu) {
            ivTestPaper.setImageResource(R.drawable.test_paper_ovu);
        } else {
            ivTestPaper.setImageResource(R.drawable.test_paper_preg);
        }
        tvTips.setText(Html.fromHtml(getString(R.string.take_photo_tips)));
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        // The preview is 4/3 of the screen width tall, e.g. 1080 px wide gives 1440 px, the
        // portrait shape of a 4:3 camera frame that getBestSize looks for.
        layoutParams.height = screenwidth * 4 / 3;
        surfaceView.setLayoutParams(layoutParams);
        // The camera is opened only once the surface exists, in surfaceCreated.
        surfaceView.getHolder().addCallback(this);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Every new surface starts in capture mode, so a capture shown before the surface was lost
        // is no longer offered.
        rlComplete.setVisibility(View.GONE);
        rlTake.setVisibility(View.VISIBLE);
        if(flag) {
            flag = false;
            startPreview();
        }
    }

    /**
     * Requests the camera permission group. When granted it opens the camera, picks sizes, sets
     * continuous focus and JPEG output, turns the display for portrait and starts the preview on
     * the surface. When denied it either closes the activity or, if the user said never ask again,
     * offers the system settings and retries on return.
     */
    private void startPreview() {
        AndPermission.with(oThis)
                .runtime()
                .permission(Permission.Group.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        flag = true;
                        try {
                            // Camera.open() returns null when the device has no back-facing camera
                            // and throws RuntimeException when the camera cannot be opened.
                            camera = Camera.open();
                            if (camera == null) {
                                ToastUtils.showToast(oThis, "未找到相机！可能的原因：未开启相机权限");
                            } else {
                                Camera.Parameters parameters = camera.getParameters();
                                List<Camera.Size> listPreview = parameters.getSupportedPreviewSizes();
                                // Sizes are matched against the view's current width and height;
                                // when nothing matches, the camera keeps its default size.
                                Camera.Size sizePreview = getBestSize(listPreview, surfaceView.getWidth(), surfaceView.getHeight());
                                if (sizePreview != null) {
                                    parameters.setPreviewSize(sizePreview.width, sizePreview.height);
                                }
                                List<Camera.Size> listPicture = parameters.getSupportedPictureSizes();
                                // The picture size follows the same rule, so the captured frame
                                // has the preview's shape, which the crop in jpeg relies on when
                                // it scales view positions by the bitmap width.
                                Camera.Size sizePicture = getBestSize(listPicture, surfaceView.getWidth(), surfaceView.getHeight());
                                if (sizePicture != null) {
                                    parameters.setPictureSize(sizePicture.width, sizePicture.height);
                                }
                                Camera.Size sizePic = parameters.getPictureSize();
                                Log.d("PicSize:", "w:" + sizePic.width + ",h:" + sizePic.height);
                                Camera.Size sizePre = parameters.getPreviewSize();
                                Log.d("PreSize:", "w:" + sizePre.width + ",h:" + sizePre.height);
                                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                                parameters.setPictureFormat(ImageFormat.JPEG);
                                camera.setParameters(parameters);
                                // Sensor frames are landscape; turning the display 90 degrees
                                // shows them upright in this portrait layout, and jpeg rotates the
                                // saved picture by the same amount.
                                camera.setDisplayOrientation(90);
                                camera.setPreviewDisplay(surfaceView.getHolder());
                                camera.startPreview();
                                // Set only after startPreview returns, so an exception above
                                // leaves the take button inactive.
                                isPreviewing = true;
                            }
                        } catch (IOException e ) {
                            // setPreviewDisplay throws IOException when the surface cannot be
                            // used; the camera is released so a later attempt can open it.
                            if (camera != null)
                                camera.release();
                            ToastUtils.showToast(oThis, "相机预览失败");

                        } catch (RuntimeException e) {
                            // RuntimeException covers a failed open and rejected parameters; the
                            // state is reset so take and retake do nothing.
                            if (camera != null)
                                camera.release();
                            camera = null;
                            isPreviewing = false;
                            ToastUtils.showToast(oThis, "相机预览失败");
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // hasAlwaysDeniedPermission is true when the user chose not to be asked
                        // again, so only the settings screen can grant it; otherwise the activity
                        // just closes.
                        if (AndPermission.hasAlwaysDeniedPermission(oThis, permissions)) {

                            new AlertDialog.Builder(oThis)
                                    .setCancelable(false)
                                    .setTitle(R.string.title_dialog)
                                    .setMessage(getString(R.string.message_permission_always_failed, getString(R.string.permission_camera)))
                                    .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AndPermission.with(oThis)
                                                    .runtime()
                                                    .setting()
                                                    .onComeback(new Setting.Action() {
                                                        @Override
                                                        public void onAction() {
                                                            // Back from settings, the whole permission check
                                                            // runs again, and a second refusal shows this dialog
                                                            // again.
                                                            startPreview();
                                                        }
                                                    })
                                                    .start();
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    })
                                    .show();
                        } else
                            finish();
                    }
                })
                .start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing when the surface goes frees the camera while the activity is off screen;
        // surfaceCreated opens it again through startPreview.
        if (camera != null) {
            if (isPreviewing) {
                camera.stopPreview();
                isPreviewing = false;
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * Called by the camera at the moment of capture; it only plays the click sound.
     */
    Camera.ShutterCallback shutter = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            playSound();
        }
    };

    /**
     * Receives the JPEG bytes after takePicture, when the preview has already stopped.
     */
    Camera.PictureCallback jpeg = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                // Full-size decode of the frame, still in landscape sensor orientation.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Matrix matrix = new Matrix();
                matrix.postRotate(90f);
                // crop the strip under the marked area; the picture is still unrotated here
                int x = (int) ((float) bitmap.getWidth() * area.getTop() / surfaceView.getHeight());
                // Maps the area's vertical position in the preview onto the picture's width.
                // Example: a 1280x960 picture, a 1440 px high preview and an area with top 360 and
                // height 180 give x = 1280*360/1440 = 320 and w = 1280*180/1440 = 160.
                int w = (int) ((float) bitmap.getWidth() * area.getHeight() / surfaceView.getHeight());
                // Cuts columns x to x+w over the full height and rotates in the same step, so the
                // example's 160x960 strip comes out 960x160, lying like the outline on screen.
                Bitmap rotaBitmap = Bitmap.createBitmap(bitmap, x, 0, w, bitmap.getHeight(), matrix, true);
                file = new File(Environment.getExternalStoragePublicDirectory
                        (Environment.DIRECTORY_DCIM), System.currentTimeMillis() + ".jpg");
                // mkdirs creates DCIM if missing; its result is ignored, and a failure shows up as
                // FileNotFoundException on the next line.
                file.getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                // The inner finally closes the stream even when compress or flush throws; that
                // IOException then reaches the outer handler.
                try {
                    rotaBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                } finally {
                    bos.close();
                }
                // The retake/use panel appears only after the file has been written.
                rlTake.setVisibility(View.GONE);
                rlComplete.setVisibility(View.VISIBLE);
            } catch (FileNotFoundException e) {
                ToastUtils.showToast(oThis, "拍摄失败！");
                // camera here is the callback's parameter, which shadows the field; restarting it
                // lets the user shoot again from the capture panel.
                camera.startPreview();
                isPreviewing = true;
                e.printStackTrace();
            } catch (IOException e) {
                ToastUtils.showToast(oThis, "拍摄失败！");
                camera.startPreview();
                isPreviewing = true;
                e.printStackTrace();
            }
        }
    };

    @OnClick(R.id.btn_cancel)
    void onClickBtnCancel() {
        finish();
    }

    @OnClick(R.id.btn_take)
    void onClickBtnTake() {
        // Taps are ignored while no preview runs, e.g. before permission or between a capture and
        // a retake, so takePicture is never called twice for one preview.
        if(camera != null && isPreviewing) {
            camera.takePicture(shutter, null, jpeg);
            isPreviewing = false;
        }
    }

    @OnClick(R.id.btn_album)
    void onClickBtnAlbum() {
        // Opens a single-choice image picker with a camera shortcut and two columns, in the app's
        // pink colours.
        Album.image(oThis)
                .singleChoice()
                .widget(
                        Widget.newDarkBuilder(oThis)
                                .title("相册")
                                .statusBarColor(ContextCompat.getColor(oThis, R.color.text_pink2))
                                .toolBarColor(ContextCompat.getColor(oThis, R.color.text_pink2))
                                .navigationBarColor(ContextCompat.getColor(oThis, R.color.text_pink2))
                                .mediaItemCheckSelector(
                                        ContextCompat.getColor(oThis, R.color.albumSelectorNormal),
                                        ContextCompat.getColor(oThis, R.color.text_pink2)
                                )
                                .bucketItemCheckSelector(
                                        ContextCompat.getColor(oThis, R.color.albumSelectorNormal),
                                        ContextCompat.getColor(oThis, R.color.text_pink2)
                                )
                                .build()
                )
                .camera(true)
                .columnCount(2)
                .onResult(new com.yanzhenjie.album.Action<ArrayList<AlbumFile>>() {
                    @Override public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Single choice means result holds one file; its path and the paper type
                        // go to the crop screen, and this screen closes.
                        startActivity(new Intent(oThis, TestPaperCropActivity.class)
                                .putExtra("type", type)
                                .putExtra("path", result.get(0).getPath()));
                        finish();
                    }
                })
                .onCancel(new com.yanzhenjie.album.Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }

    @OnClick(R.id.btn_retake)
    void onClickRetake() {
        // Restarts the stopped preview and returns to the capture panel; the saved file stays on
        // disk until the next capture replaces the field.
        if (camera != null) {
            camera.startPreview();
            isPreviewing = true;
            rlComplete.setVisibility(View.GONE);
            rlTake.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_use)
    void onClickUse() {
        // Each reply path below closes this dialog: upload failure, server error and server reply.
        openProDialog("");
        try {
            // The date followed by a UUID keeps names unique within a day; the object is stored
            // under the testpaper/ prefix.
            String newFileName = MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, new Date()) + "_"
                    + UUIDGenerator.getFullUUID() +".jpg";
            OSSFile file = ossService.getOssFile(bucket, "testpaper/" + newFileName);
            // The local variable named file shadows the field, hence this.file, the picture saved
            // by the last capture.
            file.setUploadFilePath(this.file.getAbsolutePath(), "image/jpeg");
            file.uploadInBackground(new SaveCallback() {
                @Override
                public void onSuccess(String objectKey) {
                    Log.d(tag, "[onSuccess] - " + objectKey + " upload success!");
                    TestPaper.Image image = new TestPaper.Image();
                    // The public address is built from the returned object key, and the server
                    // receives a JSON array holding this single image.
                    image.url = "http://storage.example/" + objectKey;
                    List<TestPaper.Image> list = new ArrayList<TestPaper.Image>();
                    list.add(image);
                    com.tortalix.pregnancyandroid.http.Callback callback = new com.tortalix.pregnancyandroid.http.Callback() {
                        @Override
                        public void onSuccess(String data) {
                            closeProDialog();
                            TestPaperResponse response = JSON.parseObject(data, TestPaperResponse.class);
                            // A success value of 0 means the server accepted the paper; the bus
                            // event lets other screens react before this one closes, and any other
                            // value shows the server's err text.
                            if (response.success ==0) {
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
                    // The paper type given at launch decides which endpoint receives the image,
                    // under the current user's id.
                    if (type == TestPaper.paperType_ovu) {
                        Client.getInstance().submitOvulate(MyApplication.getInstance().getUser_2().getId(),
                                JSON.toJSONString(list), callback);
                    } else {
                        Client.getInstance().submitPregnancy(MyApplication.getInstance().getUser_2().getId(),
                                JSON.toJSONString(list), callback);
                    }

                }

                @Override
                public void onProgress(String objectKey, int byteCount, int totalSize) {
                    Log.d(tag, "[onProgress] - current upload " + objectKey
                            + " bytes: " + byteCount + " in total: " + totalSize);
                }

                @Override
                public void onFailure(String objectKey, OSSException ossException) {
                    Log.e(tag, "[onFailure] - upload " + objectKey
                            + " failed!\n" + ossException.toString());
                    // Upload failure closes the dialog but leaves the screen open, so Use can be
                    // tapped again.
                    closeProDialog();
                    ToastUtils.showToast(oThis, "上传失败");
                }
            });
        } catch (FileNotFoundException e) {
            // setUploadFilePath can throw FileNotFoundException; here it is only logged.
            e.printStackTrace();
        }

    }

    /**
     * Returns the supported size whose shape is the view's turned sideways and whose height fits
     * the screen width, taking the widest of those; null for a null or empty list or when none
     * qualifies.
     */
    private Camera.Size getBestSize(List<Camera.Size> list, int width, int height) {
        Camera.Size bestSize = null;
        if (list != null && !list.isEmpty()) {
            final List<Camera.Size> sizeList = new ArrayList<Camera.Size>();
            for (Camera.Size size : list) {
                // Sizes are landscape and the view portrait, so width/height is compared with
                // height/width. The float comparison takes exact matches only: 1280x960 (1.333)
                // matches a 1080x1440 view, 1920x1080 does not.
                if ((float)size.width / size.height == (float) height / width) {
                    sizeList.add(size);
                }
            }
            // Ascending width lets the loop below end on the widest fitting size.
            Collections.sort(sizeList, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size lhs, Camera.Size rhs) {
                    return lhs.width - rhs.width;
                }
            });

            // largest matching size whose height still fits the screen width
            for(Camera.Size size: sizeList) {
                // Example with a screen width of 1080: from 640x480, 1280x960 and 1920x1440 it
                // keeps 1280x960, since 1440 exceeds 1080.
                if (size.height <= screenwidth) {
                    bestSize = size;
                }
            }
        }
        return bestSize;
    }

    public void playSound() {
        if (mediaPlayer == null) {
            // MediaPlayer.create returns null when the sound file cannot be opened, so the check
            // below skips the sound then and the next capture tries again.
            mediaPlayer = MediaPlayer.create(this, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
        }
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the native player before the activity is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
