/*
 * Robolectric tests, with native graphics so that Bitmap pixels and PNG output are real, for the
 * scanner and the health device it leads to. scan() draws a QR code with ZXing into a PNG, opens
 * CommonScanActivity, picks the file by calling AlbumActivity's result callback directly, and
 * waits until either an activity starts or the no-code toast appears. One test follows a scale
 * code to ScanContecActivity, fakes Bluetooth discovery with a socket fed bytes, and uploads the
 * reading. The other delivers a camera preview frame to the scan manager's private camera, reached
 * by reflection.
 */
package com.tortalix.pregnancyandroid.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.CommonScanActivity;
import com.tortalix.pregnancyandroid.activity.ScanContecActivity;
import com.tortalix.pregnancyandroid.activity.WebActivity;
import com.tortalix.scanner.zxing.ScanManager;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.UUID;

/** The scanner (a QR code from the camera or a picture from the album) and the Bluetooth health device it leads to. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends Device {

    /** Opens the scanner, picks a picture of the code from the album and waits for what it starts. */
    private CommonScanActivity scan(String code) throws Exception {
        // Writes the picture to a temp PNG. A null code leaves it plain white, which gives the
        // no-code case.
        File file = File.createTempFile("code", ".png");
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFFFFFFFF);
        if (code != null) {
            // The matrix is 300×300 like the bitmap, so each matrix cell maps to exactly one
            // pixel: black where the cell is set, white elsewhere.
            BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    picture.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // No camera is registered in ShadowCamera here, so the activity opens with the
        // camera-failure toast, which is asserted before the gallery is used.
        CommonScanActivity scanner = start(CommonScanActivity.class,
                new Intent().putExtra("ScanMode", 768));
        assertEquals("相机打开失败，请检查相机权限", ShadowToast.getTextOfLatestToast());
        click(scanner, R.id.qrcode_g_gallery);
        started(AlbumActivity.class);
        AlbumFile chosen = new AlbumFile();
        chosen.setPath(file.getPath());
        ArrayList<AlbumFile> list = new ArrayList<>();
        list.add(chosen);
        // Calls the album's static result callback with the chosen file, as a picked picture
        // would.
        AlbumActivity.sResult.onAction(list);
        // Waits for either outcome, because a readable code starts an activity and an unreadable
        // picture only toasts.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || "未识别到二维码或条形码".equals(ShadowToast.getTextOfLatestToast()));
        return scanner;
    }

    @Test
    public void aScannedScaleCodeReadsTheWeightOverBluetoothAndSyncsIt() throws Exception {
        login(621, "");
        bluetoothOn();
        // A code with deviceID WT-0001 and deviceType WT opens the reading screen titled for
        // weight.
        scan("kangtai://{deviceID: 'WT-0001', deviceType: 'WT'}");
        ScanContecActivity reading = next(ScanContecActivity.class);
        assertEquals("体重", text(reading, R.id.tv_action_title));

        // Uploading before any reading gives an alert that the data is empty.
        click(reading, R.id.btn_upload_archives);
        assertEquals("提交数据不能为空，请重新获取！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The fake device's name matches the deviceID in the code, which is the device the screen
        // is waiting for.
        BluetoothDevice scale = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(scale).setName("WT-0001");
        BluetoothSocket socket = scale.createRfcommSocketToServiceRecord(UUID.randomUUID());
        // Queues bytes on the socket's input for the activity to read once it connects. The test
        // then waits for the weight text it expects.
        shadowOf(socket).getInputStreamFeeder().write(new byte[]{0x01, (byte) 0xA5, 0x02, 0x35});
        // An ACTION_FOUND broadcast carrying the device stands in for a discovery result.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, scale));
        TextView weight = (TextView) reading.findViewById(R.id.tv_first_data);
        until(() -> "56.5 Kg".equals(weight.getText().toString()));

        // A second upload, with data present, finishes the screen and stores wtValue in monitor_wt
        // for gravida 621.
        click(reading, R.id.btn_upload_archives);
        until(reading::isFinishing);
        assertEquals(56.5, SERVER.where("monitor_wt", "gravidaID", 621).get(0).getDoubleValue("wtValue"), 0.01);
    }

    /**
     * Reads a private field declared on exactly the given class. Fields of a superclass need that
     * class passed in.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void aWebCodeSeenByTheCameraOpensThePageAndAPictureWithoutCodeIsTold() throws Exception {
        login(622, "");
        // Registering a camera lets the scanner open it, unlike in scan().
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CommonScanActivity scanner = start(CommonScanActivity.class, null);
        SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.capture_preview);
        // Calls surfaceCreated on each registered callback, because the fake holder does not
        // create a surface by itself.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(preview.getHolder());
        }
        Camera camera = (Camera) field(field(scanner, CommonScanActivity.class, "scanManager"), ScanManager.class, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Width and height are swapped against the preview size, because the frame is written
        // rotated. The code square is half the width and centred: a 640×480 preview gives width
        // 480, height 640, side 240, left 120, top 200.
        int width = size.height, height = size.width, side = width / 2, left = (width - side) / 2, top = (height - side) / 2;
        BitMatrix m = new QRCodeWriter().encode(SERVER.base() + "/scanned", BarcodeFormat.QR_CODE, side, side);
        // NV21 size: a width×height luminance plane, plus half as much chroma left at zero.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Image point (x, y) is written at row width-1-x and column y of a height-wide
                // frame, turning the picture 90°. Code cells are 0 (dark) and everything else is
                // 255.
                frame[(width - 1 - x) * height + y] = (byte) (x >= left && x < left + side && y >= top && y < top + side && m.get(x - left, y - top) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(SERVER.base() + "/scanned", started(WebActivity.class).getStringExtra("url"));
        // Clearing the camera info brings back the camera-failure toast that scan() asserts. A
        // blank picture then gives the no-code toast.
        ShadowCamera.clearCameraInfo();
        scan(null);
        assertEquals("未识别到二维码或条形码", ShadowToast.getTextOfLatestToast());
    }
}
