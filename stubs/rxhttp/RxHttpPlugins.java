// Stand-in: RxHttp's plugins (not served): the answer cache that the RxHttp stand-in reads when the network fails.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static File dir;
    private static long maxSize;
    private static CacheMode mode;
    public static final Set<String> excludedKeys = new HashSet<>();

    public static void setCache(File cacheDir, long max, CacheMode cacheMode) {
        dir = cacheDir;
        maxSize = max;
        mode = cacheMode;
        dir.mkdirs();
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludedKeys.addAll(Arrays.asList(keys));
    }

    private static File file(String key) {
        return mode == null ? null : new File(dir, UUID.nameUUIDFromBytes(key.getBytes()).toString());
    }

    public static synchronized void put(String key, String body) throws IOException {
        File f = file(key);
        if (f == null) return;
        Files.writeString(f.toPath(), body);
        File[] all = dir.listFiles();
        // Eviction goes by write time, oldest first, and reads never refresh an entry in this
        // stub, unlike the least-recently-used disk cache behind RxHttp.
        Arrays.sort(all, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File each : all) total += each.length();
        for (int n = 0; total > maxSize && n < all.length; n++) {
            total -= all[n].length();
            all[n].delete();
        }
    }

    public static synchronized String get(String key) throws IOException {
        File f = file(key);
        return f == null || !f.exists() ? null : Files.readString(f.toPath());
    }
}
