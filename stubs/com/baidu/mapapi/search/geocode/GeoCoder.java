// Stand-in for the Baidu map search service's GeoCoder: the service is not rebuilt. A reverse geocode lists
// the places of the location settings file (see com.baidu.location.LocationClient) within 1 km of the point,
// nearest first, and hands the result to the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener l) {
        listener = l;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.location;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        List<PoiInfo> pois = new ArrayList<>();
        Properties p = LocationClient.settings();
        for (int i = 1; point != null && p.getProperty("poi." + i + ".name") != null; i++) {
            PoiInfo poi = new PoiInfo();
            poi.name = p.getProperty("poi." + i + ".name");
            poi.address = p.getProperty("poi." + i + ".address");
            poi.location = new LatLng(Double.parseDouble(p.getProperty("poi." + i + ".lat")), Double.parseDouble(p.getProperty("poi." + i + ".lng")));
            if (DistanceUtil.getDistance(point, poi.location) <= 1000) pois.add(poi);
        }
        Collections.sort(pois, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(point, a.location), DistanceUtil.getDistance(point, b.location));
            }
        });
        result.poiList = pois;
        if (pois.isEmpty()) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        // Always true here; in the SDK the return tells whether the request was issued.
        return true;
    }

    /**
     * Only drops the listener; the SDK's destroy also releases the search object, which must not
     * be used afterwards.
     */
    public void destroy() {
        listener = null;
    }
}
