// Stand-in: RxJava 3's DisposableObserver under the short name the account screens call; d is onNext.
package f.a.a.g;

import io.reactivex.rxjava3.observers.DisposableObserver;

public abstract class a<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T t) {
        d(t);
    }

    public abstract void d(T t);
}
