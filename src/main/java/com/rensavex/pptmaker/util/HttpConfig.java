/*
 * Configures the RxHttp client at startup, and must run before RxHttp requests are made so they
 * use it. Cookies persist in a RxHttpCookie file and responses are cached in RxHttpCache, both
 * under the app's external cache directory. Connect, read and write timeouts are each 10 seconds.
 */
package com.rensavex.pptmaker.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpConfig {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application application) {
        File cookieStore = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieStore))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(okClient);
        RxHttp.setDebug(true, true);
        // The cache is capped at 100 * 1000 = 100,000 bytes; this mode tries the network first and
        // falls back to the cached response when the request fails.
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100 * 1000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Leaves the time parameter out of the cache key, so requests that differ only in time
        // share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
