// Stand-in: RxJava 3's Consumer under the short name LoginActivity calls.
package f.a.a.e;

public interface c<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
}
