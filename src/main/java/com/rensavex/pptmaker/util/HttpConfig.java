package com.rensavex.pptmaker.util;

import android.app.Application;

import i.f.i.q;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpConfig {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application application) {
        File cookieStore = new File(application.getExternalCacheDir(), "RxHttpCookie");
        // Connect, read and write each time out after 10 seconds. Cookies are kept in a file under
        // the external cache dir, next to the RxHttpCache folder set below.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .cookieJar(new i.f.e.a(cookieStore))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        q.o(okClient);
        q.q(true, true);
        i.e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"), 100 * 1000L, i.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        i.e_2.j("time");
    }
}
