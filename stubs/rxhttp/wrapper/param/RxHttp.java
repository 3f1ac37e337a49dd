// Stand-in: RxHttp (not served). Sends its request with OkHttp off the main thread and parses the JSON answer with Gson;
// relative urls resolve against ServerConfig's account base; when the network fails, the cache set in RxHttpPlugins answers.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;
import com.rensavex.pptmaker.util.ServerConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import rxhttp.RxHttpPlugins;

public class RxHttp {
    private static OkHttpClient client = new OkHttpClient();
    private final String url;
    private final boolean post;
    private final Map<String, String> params = new LinkedHashMap<>();

    RxHttp(String url, boolean post) {
        this.url = url.startsWith("http") ? url : ServerConfig.accountBase() + url;
        this.post = post;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    public static void init(OkHttpClient okClient) {
        client = okClient;
    }

    /**
     * segmentPrint is ignored in this stub; in RxHttp it splits long log output into pieces.
     */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        if (debug) {
            client = client.newBuilder().addInterceptor(new HttpLoggingInterceptor(m -> Log.d("RxHttp", m))
                    .setLevel(HttpLoggingInterceptor.Level.BODY)).build();
        }
    }

    public RxHttp add(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> cls) {
        return observe(() -> new Gson().fromJson(execute(), cls));
    }

    public Observable<File> asDownload(File file) {
        return observe(() -> {
            // Parameters given with add are not sent on a download in this stub, unlike RxHttp,
            // which adds them to the request. The whole body is also read into memory before the
            // file is written.
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                Files.write(file.toPath(), response.body().bytes());
                return file;
            }
        });
    }

    private String execute() throws IOException {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        StringBuilder cacheKey = new StringBuilder(post + url);
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (post) form.add(p.getKey(), p.getValue());
            else httpUrl.addQueryParameter(p.getKey(), p.getValue());
            if (!RxHttpPlugins.excludedKeys.contains(p.getKey())) cacheKey.append('&').append(p.getKey()).append('=').append(p.getValue());
        }
        Request.Builder request = new Request.Builder().url(httpUrl.build());
        if (post) request.post(form.build());
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            String body = response.body().string();
            RxHttpPlugins.put(cacheKey.toString(), body);
            return body;
        } catch (IOException e) {
            String cached = RxHttpPlugins.get(cacheKey.toString());
            if (cached == null) throw e;
            return cached;
        }
    }

    private static <T> Observable<T> observe(Callable<T> work) {
        return Observable.<T>create(emitter -> {
            try {
                emitter.onNext(work.call());
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}
