/*
 * Reads the URL, shows a toast and starts a new thread for the download. The thread posts its
 * result back to the main looper, which either toasts a failure or opens the installer, and then
 * stops this start request by its id.
 */
package com.tortalix.pregnancyandroid.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's apk (extra "apkurl") into the app's external cache folder (the
 * internal one when there is no external storage), then opens the installer on it.
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or a missing URL ends this start request at once. START_NOT_STICKY tells
        // the system not to restart the service with an empty intent after it is killed.
        final String apkUrl = intent == null ? null : intent.getStringExtra("apkurl");
        if (apkUrl == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Toast.makeText(this, "正在下载新版本", Toast.LENGTH_SHORT).show();
        // The download blocks on the network and runs on its own thread, so the toasts and
        // startActivity go through this main-looper handler.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = download(apkUrl);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (apk == null) {
                            Toast.makeText(UpdateService.this, "下载失败", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(Intent.ACTION_VIEW)
                                    .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                        // stopSelf(startId) stops the service only if no later start request has
                        // come in, so a newer download keeps it running.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    /** The downloaded file, or null when the download failed. */
    private File download(String apkUrl) {
        // Every download writes the same update.apk, so each one replaces the last.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File apk = new File(dir, "update.apk");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            // The connect wait and each read wait are capped at 10 seconds, and either timeout
            // lands in the catch below.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] b = new byte[8192];
                // Copies until read returns -1 at end of stream; the finally closes out even when
                // a read fails.
                for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            } finally {
                out.close();
            }
            in.close();
            return apk;
        } catch (Exception e) {
            // Any failure deletes the partial file and returns null, so the installer is only
            // opened on a finished copy.
            apk.delete();
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
