/*
 * Dagger module that builds a RemoteService and a LocalStore with their no-argument constructors;
 * the factories below call these methods on every get.
 */
package com.obderel.android.di;

import com.obderel.android.account.mapping.LocalStore;
import com.obderel.android.data.RemoteService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class CoreModule {

    @Provides @Singleton protected RemoteService provideRemoteService() {
        return new RemoteService();
    }

    @Provides @Singleton protected LocalStore provideLocalStore() {
        return new LocalStore();
    }

}
