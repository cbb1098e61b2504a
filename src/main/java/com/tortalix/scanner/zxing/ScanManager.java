/*
 * Scans bar and QR codes from a live camera preview or from an image file and reports each outcome
 * to ScanListener on the main thread. The preview starts once both the camera, opened in onResume,
 * and the surface exist, whichever comes second. Each frame is asked for with a one-shot callback
 * and decoded on a new thread, and a miss asks for the next frame. onPause releases the camera,
 * and reScan resumes after a result. The shared reader is locked during each decode.
 */
package com.tortalix.scanner.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads bar and QR codes from the camera preview (the part under the crop view) or from a picture
 * file, and hands the result or the failure to the listener on the main thread. Mode 256 reads
 * bar codes, 512 QR codes, anything else both.
 */
public class ScanManager implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final SurfaceView preview;
    private final View container;
    private final View cropView;
    private final ImageView scanLine;
    private final ScanListener listener;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private boolean hasSurface;
    /**
     * True while frames should keep being asked for; a result, a file scan and onPause turn it
     * off.
     */
    private boolean scanning;

    public ScanManager(Activity activity, SurfaceView preview, View container, View cropView, ImageView scanLine, int mode, ScanListener listener) {
        this.preview = preview;
        this.container = container;
        this.cropView = cropView;
        this.scanLine = scanLine;
        this.listener = listener;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // The mode picks the formats the reader looks for: 256 the listed one-dimensional codes,
        // 512 QR only, and any other value leaves the format hint out.
        if (mode == 256) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                    BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        } else if (mode == 512) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE));
        }
        reader.setHints(hints);
        // Surface callbacks set hasSurface and start the preview once a camera is open.
        preview.getHolder().addCallback(this);
    }

    public void onResume() {
        scanning = true;
        startLine();
        try {
            if (Camera.getNumberOfCameras() == 0) {
                // Sends a device without cameras down the same error path as a failed open.
                throw new RuntimeException();
            }
            camera = Camera.open();
            // Turns only what is shown; preview frames still arrive in landscape, which is why
            // onPreviewFrame rotates them.
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            camera = null;
            listener.scanError(new Exception("相机打开失败，请检查相机权限"));
            return;
        }
        if (hasSurface) {
            startPreview();
        }
    }

    public void onPause() {
        scanning = false;
        scanLine.clearAnimation();
        if (camera != null) {
            // Dropping the pending one-shot callback and nulling camera keep requestFrame and
            // switchLight away from a released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    /** Reads from the camera again after a result. */
    public void reScan() {
        scanning = true;
        startLine();
        // Does nothing without an open camera, since requestFrame checks for one.
        requestFrame();
    }

    /** Turns the camera's torch on or off. */
    public void switchLight() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Torch becomes off, and any other flash mode becomes torch.
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())
                ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }

    /** Reads a code from the picture file at path (scanning stops). */
    public void scanningImage(final String path) {
        scanning = false;
        scanLine.clearAnimation();
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                read(path, options);
                // The first read only fills outWidth and outHeight; the longer side is divided by
                // 1500, at least 1, so a 4000 x 3000 picture gets a sample size of 2. A missing or
                // unreadable file leaves both reads null, so the listener gets the no-code error.
                options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1500);
                options.inJustDecodeBounds = false;
                Bitmap bitmap = read(path, options);
                Result result = null;
                if (bitmap != null) {
                    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    result = decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
                }
                deliver(result, bitmap);
            }
        }).start();
    }

    private static Bitmap read(String path, BitmapFactory.Options options) {
        // try-with-resources closes the stream; an IOException, such as a missing file, gives
        // null.
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
            requestFrame();
        } catch (Exception e) {
            listener.scanError(new Exception("相机预览失败"));
        }
    }

    private void requestFrame() {
        if (camera != null && scanning) {
            // A one-shot callback delivers only the next frame, so each frame must be requested
            // again.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is landscape and the screen portrait: turn the luminance a quarter right.
        final int width = size.height, height = size.width;
        int[] crop = new int[2], box = new int[2];
        cropView.getLocationInWindow(crop);
        container.getLocationInWindow(box);
        // Maps the crop view from container pixels to frame pixels, taking the preview as filling
        // the container; Math.max avoids division by zero before layout. With a 480 x 640 frame, a
        // 1080 x 1920 container and an 800 x 800 crop at (140, 460) in it, sx = 0.444 and sy =
        // 0.333, giving left 62, top 153 and a 355 x 266 region.
        float sx = (float) width / Math.max(1, container.getWidth()), sy = (float) height / Math.max(1, container.getHeight());
        final int left = Math.max(0, (int) ((crop[0] - box[0]) * sx)), top = Math.max(0, (int) ((crop[1] - box[1]) * sy));
        // The region is cut to stay inside the frame; if it ends up empty, the whole frame is
        // decoded instead.
        final int cw = Math.min(width - left, (int) (cropView.getWidth() * sx)), ch = Math.min(height - top, (int) (cropView.getHeight() * sy));
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] rotated = new byte[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // Reads the first width * height bytes, the frame's luminance plane:
                        // rotated pixel (x, y) comes from source row width - 1 - x, column y, so
                        // with a 640 x 480 frame rotated (0, 0) takes row 479, column 0, the
                        // bottom-left.
                        rotated[y * width + x] = data[(width - 1 - x) * height + y];
                    }
                }
                PlanarYUVLuminanceSource source = cw > 0 && ch > 0
                        ? new PlanarYUVLuminanceSource(rotated, width, height, left, top, cw, ch, false)
                        : new PlanarYUVLuminanceSource(rotated, width, height, 0, 0, width, height, false);
                final Result result = decode(source);
                if (result == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A miss asks for the next frame on the main thread, which happens
                            // only if scanning is still on.
                            requestFrame();
                        }
                    });
                } else {
                    // Cleared before delivery so that no more frames are requested until reScan or
                    // onResume.
                    scanning = false;
                    // The thumbnail is a reduced picture of the decoded region only.
                    int[] thumbnail = source.renderThumbnail();
                    deliver(result, Bitmap.createBitmap(thumbnail, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
                }
            }
        }).start();
    }

    private Result decode(LuminanceSource source) {
        // Preview and file threads can decode at the same time, and the reader keeps state between
        // calls. decodeWithState keeps the constructor's hints, and reset clears the reader
        // afterwards whether decoding worked or not. Any failure, including no code found, gives
        // null.
        synchronized (reader) {
            try {
                return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (Exception e) {
                return null;
            } finally {
                reader.reset();
            }
        }
    }

    /** Hands a result with its picture, or the failure, to the listener on the main thread. */
    private void deliver(final Result result, Bitmap picture) {
        final Bundle bundle = new Bundle();
        if (picture != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Compressed on the calling worker thread before posting, so the main thread only
            // calls the listener.
            picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
            bundle.putByteArray("barcode_bitmap", out.toByteArray());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                scanLine.clearAnimation();
                if (result == null) {
                    listener.scanError(new Exception("未识别到二维码或条形码"));
                } else {
                    listener.scanResult(result, bundle);
                }
            }
        });
    }

    private void startLine() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.95f);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        scanLine.startAnimation(animation);
    }
}
