/*
 * Sets up the process-wide objects when the app starts. onCreate stores the instance for
 * getInstance and builds one RemoteService and one LocalStore from a CoreModule. It hands that
 * RemoteService to AccountService and TrainService and then builds and injects the component.
 * Finally it starts CrashReporter and applies the language saved in the default preferences.
 * Because Application.onCreate runs before any activity, the screens find these ready through the
 * static getters.
 */
package com.obderel.android;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.account.mapping.LocalStore;
import com.obderel.android.account.mapping.TrainService;
import com.obderel.android.data.RemoteService;
import com.obderel.android.di.AppComponent;
import com.obderel.android.di.AppModule;
import com.obderel.android.di.CoreModule;
import com.obderel.android.di.DaggerAppComponent;
import com.obderel.android.di.LocalStoreFactory;
import com.obderel.android.di.RemoteServiceFactory;
import com.squareup.leakcanary.RefWatcher;

import java.util.Locale;

/**
 * The application: builds the component, injects itself, starts crash collection and makes the
 * one RemoteService and LocalStore that the server calls use.
 */
public class MiutripApplication extends Application {

    /**
     * The instance is set first thing in onCreate, so everything onCreate calls afterwards can
     * already use getInstance; before that it is null.
     */
    private static MiutripApplication instance;
    private AppComponent component;
    private RemoteService remoteService;
    private LocalStore localStore;

    public static MiutripApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CoreModule core = new CoreModule();
        // One RemoteService is made and passed to both AccountService and TrainService, so both
        // send their calls through the same object.
        remoteService = RemoteServiceFactory.create(core).get();
        localStore = LocalStoreFactory.create(core).get();
        AccountService.init(remoteService);
        TrainService.init(remoteService);
        // The component is built after the services; inject then fills the application's injected
        // members.
        component = DaggerAppComponent.builder().setAppModule(new AppModule(this)).build();
        component.inject(this);
        CrashReporter.getInstance().init(this);
        // The language chosen in the settings ("" follows the system) holds from the start.
        String language = PreferenceManager.getDefaultSharedPreferences(this).getString("language", "");
        if (!language.isEmpty()) {
            Configuration configuration = getResources().getConfiguration();
            // After the locale changes, updateConfiguration makes later resource lookups in this
            // context use the chosen language.
            configuration.locale = new Locale(language);
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
    }

    public AppComponent getComponent() {
        return component;
    }

    public RemoteService getRemoteService() {
        return remoteService;
    }

    public LocalStore getLocalStore() {
        return localStore;
    }

    /**
     * Leak watching is off in this build: the watcher ignores what it is given.
     */
    public static RefWatcher getRefWatcher(Activity activity) {
        return RefWatcher.DISABLED;
    }
}
