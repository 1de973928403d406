/*
 * Handler that always runs on the main looper, delivers its messages to the given callback, and
 * clears its own queue when its owner's lifecycle ends.
 */
package com.lordevo.youxianzeling.adgongju;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A main-thread handler tied to its screen: when the screen is destroyed, its pending messages
 * are dropped, so none reaches a dead screen.
 */
public class ZiyouShengmingzhouqi extends Handler {

    public ZiyouShengmingzhouqi(Handler.Callback callback, LifecycleOwner owner) {
        super(Looper.getMainLooper(), callback);
        // A null token matches everything, so ON_DESTROY removes both posted runnables and queued
        // messages in one call.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeCallbacksAndMessages(null);
            }
        });
    }
}
