// Replacement for xUtils (com.lidroid.xutils) written for this project: loads a local file path or an
// http(s) URL into an ImageView off the main thread, keeping decoded bitmaps in memory and downloads in
// the app's cache dir; clearCache empties both.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final File diskDir;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
        diskDir = new File(context.getCacheDir(), "xBitmapCache");
    }

    /**
     * Decodes the image at full size and sets no loading or failure drawable; xUtils' display
     * scales bitmaps down to the view or screen size and can show configured placeholders.
     */
    public void display(final ImageView view, final String uri) {
        view.setTag(uri);
        Bitmap cached = uri == null ? null : MEMORY.get(uri);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri);
                if (bitmap != null) {
                    MEMORY.put(uri, bitmap);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri == null || !uri.equals(view.getTag())) {
                            return;
                        }
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap load(String uri) {
        if (uri == null) {
            return null;
        }
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            return BitmapFactory.decodeFile(uri);
        }
        File file = new File(diskDir, Integer.toHexString(uri.hashCode()) + "_" + uri.length());
        if (!file.exists()) {
            try {
                diskDir.mkdirs();
                HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = conn.getInputStream();
                File tmp = new File(file.getPath() + ".tmp");
                OutputStream out = new FileOutputStream(tmp);
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
                out.close();
                in.close();
                tmp.renameTo(file);
            } catch (Exception e) {
                return null;
            }
        }
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * Empties both caches on the calling thread before returning; xUtils' clearCache runs as a
     * background task.
     */
    public void clearCache() {
        MEMORY.evictAll();
        File[] files = diskDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
