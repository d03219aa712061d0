/*
 * One shared instance ties Observables to an Android lifecycle. Both public methods go through
 * doSubscribe. When the owner is a LifecycleOwner, it registers a fresh OwnerObserver as the
 * subscription starts and removes it once the stream ends or is disposed. A Context that isn't a
 * LifecycleOwner gets no lifecycle tie, so its request runs to the end.
 */
package com.fenridex.qukanba.https.rx;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the IO threads, answers on the main thread, and drops it when its screen is destroyed.
 */
public class RxManager {

    private static final RxManager INSTANCE = new RxManager();

    public static RxManager getInstance() {
        return INSTANCE;
    }

    public <T> void doSubscribeActivity(Context context, Observable<T> observable, Observer<T> observer) {
        doSubscribe(context, observable, observer);
    }

    public <T> void doSubscribeFragment(Fragment fragment, Observable<T> observable, Observer<T> observer) {
        doSubscribe(fragment, observable, observer);
    }

    private <T> void doSubscribe(Object owner, Observable<T> observable, Observer<T> observer) {
        Observable<T> onMain = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (owner instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) owner).getLifecycle();
            OwnerObserver ownerObserver = new OwnerObserver();
            // Runs when subscribe() is called. The Disposable is stored before the observer is
            // added, so ON_DESTROY always has something to dispose.
            onMain = onMain.doOnSubscribe(d -> {
                ownerObserver.disposable = d;
                lifecycle.addObserver(ownerObserver);
            }).doFinally(() -> lifecycle.removeObserver(ownerObserver));
        }
        onMain.subscribe(observer);
    }

    /**
     * One per subscription. ON_DESTROY disposes it, which ends the stream and triggers doFinally,
     * and that removes the observer from the lifecycle.
     */
    static class OwnerObserver implements LifecycleObserver {
        Disposable disposable;

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy() {
            disposable.dispose();
        }
    }
}
