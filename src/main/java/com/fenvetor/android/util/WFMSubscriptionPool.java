package com.fenvetor.android.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * This is a pool of RX Subscriptions which manages them according to the activity or fragment
 * lifecycle. It acts like a CompositeDisposable, but will automatically handle the
 * unsubscribing.
 *
 * WFMSubscriptionPool disposes its subscriptions on stop and starts a new pool on start
 * if the old one was disposed.
 */

public class WFMSubscriptionPool implements LifecycleObserver{

    public CompositeDisposable disposables = new CompositeDisposable();

    public WFMSubscriptionPool(LifecycleOwner lifecycleOwner){
        observeLifecycle(lifecycleOwner);
    }

    public boolean add(@NonNull Disposable disposable){
        // Adding to a disposed pool disposes the new disposable immediately instead of keeping it.
        return disposables.add(disposable);
    }

    public void clear(){
        disposables.clear();
    }

    public void observeLifecycle(LifecycleOwner lifecycleOwner){
        // Registering here means the onStart and onStop callbacks below follow the owner's
        // lifecycle.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public void dispose(){
        disposables.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){
        // A CompositeDisposable cannot be reused once disposed, so a new one is created for the
        // next start.
        if (disposables.isDisposed()){
            disposables = new CompositeDisposable();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(){
        // Disposes everything added since the last start. Anything added before the next start is
        // disposed immediately.
        disposables.dispose();
    }
}
