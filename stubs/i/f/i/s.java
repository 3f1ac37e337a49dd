// Stand-in: RxHttp's GET request (not served).
package i.f.i;

public class s extends r {
    s(String url) {
        super(url, false);
    }
}
