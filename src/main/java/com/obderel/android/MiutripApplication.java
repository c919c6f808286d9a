package com.obderel.android;

import android.app.Activity;
import android.app.Application;

import com.obderel.android.di.AppComponent;
import com.obderel.android.di.AppModule;
import com.obderel.android.di.DaggerAppComponent;
import com.squareup.leakcanary.RefWatcher;

/**
 * The application: builds the component, injects itself and starts crash collection.
 */
public class MiutripApplication extends Application {

    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = DaggerAppComponent.builder().setAppModule(new AppModule(this)).build();
        component.inject(this);
        CrashReporter.getInstance().init(this);
    }

    public AppComponent getComponent() {
        return component;
    }

    /**
     * Leak watching is off in this build: the watcher ignores what it is given.
     */
    public static RefWatcher getRefWatcher(Activity activity) {
        return RefWatcher.DISABLED;
    }
}
