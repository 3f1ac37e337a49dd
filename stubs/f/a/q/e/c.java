// Stand-in: RxJava 3's Consumer under the short name RecyclerViewFragment calls.
package f.a.q.e;

public interface c<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
}
