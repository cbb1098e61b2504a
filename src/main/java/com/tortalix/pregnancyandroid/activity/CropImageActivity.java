/*
 * Decodes the picture at the given path in two passes and cuts a centred square, scaling it down
 * to 640 px when larger. It shows the square and, when the user taps the right action, writes it
 * as a JPEG into the cache directory.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the picture at the "PATH" extra to its centre square (at most 640 px) and returns the
 * saved copy's path under "PATH".
 */
public class CropImageActivity extends BaseActivity {

    private Bitmap square;

    @Override
    protected int layoutResId() {
        return R.layout.screens_image;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_action_title)).setText("裁剪图片");
        TextView tvRight = (TextView) findViewById(R.id.tv_action_right);
        tvRight.setText("完成");
        findViewById(R.id.ll_action_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The first pass reads only the size, so a sample size can be chosen before any pixels are
        // loaded.
        o.inJustDecodeBounds = true;
        String path = getIntent().getStringExtra("PATH");
        BitmapFactory.decodeFile(path, o);
        o.inJustDecodeBounds = false;
        // For example, a 1200x900 picture gives 900 / 640 = 1, so it decodes at full size. Any
        // picture whose shorter side is under 1280 is not subsampled.
        o.inSampleSize = Math.max(1, Math.min(o.outWidth, o.outHeight) / 640);
        Bitmap bm = BitmapFactory.decodeFile(path, o);
        if (bm == null) {
            ToastUtils.showToast(oThis, "未能读取图片");
            finish();
            return;
        }
        int size = Math.min(bm.getWidth(), bm.getHeight());
        // In the 1200x900 example this crops a 900x900 square starting at x 150, y 0, which is
        // then scaled to 640x640.
        square = Bitmap.createBitmap(bm, (bm.getWidth() - size) / 2, (bm.getHeight() - size) / 2, size, size);
        if (size > 640) {
            square = Bitmap.createScaledBitmap(square, 640, 640, true);
        }
        ((ImageView) findViewById(R.id.iv)).setImageBitmap(square);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A timestamped name keeps each saved crop from overwriting an earlier one. On
                    // any failure the screen stays open and shows a toast.
                    File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                    setResult(RESULT_OK, new Intent().putExtra("PATH", file.getAbsolutePath()));
                    finish();
                } catch (Exception e) {
                    ToastUtils.showToast(oThis, "图片保存失败");
                }
            }
        });
    }
}
