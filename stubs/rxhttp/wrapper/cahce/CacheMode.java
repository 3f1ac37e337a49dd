// Stand-in: RxHttp's CacheMode (not served), with the one mode HttpConfig sets.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /**
     * RxHttp's enum also has only-network, only-cache and other modes; this stub has only this
     * one.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
