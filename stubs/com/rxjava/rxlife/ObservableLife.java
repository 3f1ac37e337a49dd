// Stand-in: RxLife's ObservableLife (not served): subscribes, and disposes when the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;

public final class ObservableLife<T> {
    private final Observable<T> source;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        source = upstream.doOnSubscribe(d -> owner.getLifecycle().addObserver((LifecycleEventObserver) (o, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) d.dispose();
        }));
    }

    /**
     * Returns nothing in this stub, unlike RxLife, whose subscribe gives back a Disposable.
     */
    public void subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        source.subscribe(onNext, onError);
    }

    public void subscribe(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
