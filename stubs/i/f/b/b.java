// Stand-in: RxHttp's CacheMode (not served), with the one mode HttpConfig sets.
package i.f.b;

public enum b {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
