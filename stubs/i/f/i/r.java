// Stand-in: RxHttp (not served) under its second short name: m is a GET, q a form POST.
package i.f.i;

public class r extends q {
    r(String url, boolean post) {
        super(url, post);
    }

    public static r m(String url) {
        return new s(url);
    }

    public static r q(String url) {
        return new t(url);
    }
}
