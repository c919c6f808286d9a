/*
 * Supplies the application instance and its Resources to the Dagger graph from the
 * MiutripApplication given at construction; both providers are marked @Singleton.
 */
package com.obderel.android.di;

import android.content.res.Resources;

import com.obderel.android.MiutripApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final MiutripApplication application;

    public AppModule(MiutripApplication application) {
        this.application = application;
    }


    /**
     * Reads getResources from the stored application each time it is called.
     */
    @Provides @Singleton protected Resources provideResources() {
        return application.getResources();
    }

    @Provides @Singleton protected MiutripApplication provideApplication() {
        return application;
    }
}
