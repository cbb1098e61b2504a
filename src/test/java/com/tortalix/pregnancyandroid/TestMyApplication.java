package com.tortalix.pregnancyandroid;

import com.selrozo.fm.api.FMConfig;
import com.soltalio.devicehttp.config.CommonValue;
import com.squareup.otto.Bus;
import com.syteza.ngaripatient.Config;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.common.Product;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.URLUtils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.Map;

import server.ReplacementServer;

/**
 * The application under Robolectric (robolectric.properties): starts the replacement server and points
 * every server address of the app at it: the main server's before the app's own start reads them, the
 * modules' after the app's start has assigned its own.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        String base = ReplacementServer.start().base();
        for (Product product : Product.values()) {
            product.host = base + "/umum";
            product.hostHealthCardWeb = base + "/healthCardWeb";
        }
        URLUtils.HOST = "127.0.0.1";
        URLUtils.KANGXIN = base + "/";
        URLUtils.ASSESS_BASE = base + "/";
        forgetEarlierScreens();
        super.onCreate();
        FMConfig.environment = new FMConfig.Environment(base, base);
        Config.BaseUrl = base + "/ngari/";
        Config.WebBaseUrl = base + "/ngari-web/";
        Config.HostPhotoUrl = base + "/photo/";
        CommonValue.BASE_NALI_URL = base + "/nali/*.jsonRequest";
        CommonValue.BaseWeb = base + "/nali-web";
        CommonValue.LoginBase = base + "/ngari/";
        CommonValue.SelrozoUrl = base + "/ngari/*.jsonRequest";
    }

    /**
     * Robolectric never ends the screens an earlier test opened, and they stay on the app's one Otto bus and on
     * the default EventBus: each test starts with buses that nobody listens to yet.
     */
    private static void forgetEarlierScreens() {
        try {
            Field handlers = Bus.class.getDeclaredField("handlersByType");
            handlers.setAccessible(true);
            ((Map<?, ?>) handlers.get(BusProvider.getBus())).clear();
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : ((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet().toArray()) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
