// Stand-in: RxHttp's form POST request (not served).
package i.f.i;

public class t extends r {
    t(String url) {
        super(url, true);
    }
}
