// Stand-in: RxHttp's file-backed CookieJar (not served): keeps the cookies that servers set in one file, across restarts.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * This stub has no remove or clear calls, unlike RxHttp's CookieStore, which can drop the cookies
 * of one url or all of them.
 */
public class CookieStore implements CookieJar {
    private final File file;
    /** a line for each cookie: the url that set it, a tab, the cookie */
    private final Map<String, String> lines = new LinkedHashMap<>();

    private static Cookie parse(String line) {
        String[] part = line.split("\t", 2);
        return Cookie.parse(HttpUrl.get(part[0]), part[1]);
    }

    private void keep(String line) {
        Cookie cookie = parse(line);
        lines.put(cookie.name() + cookie.domain() + cookie.path(), line);
    }

    public CookieStore(File file) {
        this.file = file;
        try {
            Files.readAllLines(file.toPath()).forEach(this::keep);
        } catch (IOException e) {
            // no cookies kept yet
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) keep(url + "\t" + cookie);
        try {
            Files.write(file.toPath(), lines.values());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        for (String line : lines.values()) {
            Cookie cookie = parse(line);
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) out.add(cookie);
        }
        return out;
    }
}
