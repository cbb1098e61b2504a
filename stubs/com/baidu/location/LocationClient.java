// Stand-in for the Baidu location SDK's LocationClient: the phone's location is not measured; the fix is read
// from the settings file baidu-location.properties (on the class path, else stubs/baidu-location.properties
// under the working directory) and handed to the listeners on the main thread after start() or
// requestLocation(). Keys: latitude, longitude, province, city, address, and poi.N.name/address/lat/lng
// (N = 1, 2, ...) for the places a reverse geocode lists.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** The settings file's contents, empty when there is none. */
    public static Properties settings() {
        Properties p = new Properties();
        try {
            InputStream in = LocationClient.class.getResourceAsStream("/baidu-location.properties");
            if (in == null) {
                File f = new File("stubs/baidu-location.properties");
                if (!f.exists()) return p;
                in = new FileInputStream(f);
            }
            p.load(new InputStreamReader(in, "UTF-8"));
            in.close();
        } catch (Exception ignored) {
        }
        return p;
    }

    public void registerLocationListener(BDLocationListener l) {
        listeners.add(l);
    }

    public void unRegisterLocationListener(BDLocationListener l) {
        listeners.remove(l);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) return 1;
        final BDLocation loc = new BDLocation();
        Properties p = settings();
        if (p.getProperty("latitude") != null && p.getProperty("longitude") != null) {
            loc.latitude = Double.parseDouble(p.getProperty("latitude"));
            loc.longitude = Double.parseDouble(p.getProperty("longitude"));
            loc.province = p.getProperty("province");
            loc.city = p.getProperty("city");
            loc.addrStr = p.getProperty("address");
            loc.locType = BDLocation.TypeNetWorkLocation;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    if (started) l.onReceiveLocation(loc);
                }
            }
        });
        return 0;
    }
}
