// Stand-in for RxLife (com.rxjava.rxlife), which no registry here serves: delivers on the main
// thread and disposes the subscription when the owner's lifecycle reaches ON_DESTROY.
package com.rxjava.rxlife;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {
    private RxLife() {
    }

    /**
     * For observable.to(RxLife.toMain(owner)).subscribe(observer), called on the main thread.
     */
    public static <T> ObservableConverter<T, Observable<T>> toMain(LifecycleOwner owner) {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            d.dispose();
                            source.getLifecycle().removeObserver(this);
                        }
                    }
                }));
    }
}
