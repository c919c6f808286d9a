/*
 * Declares the app-wide Dagger component, built from AppModule, that injects members into the
 * application and two activities; DaggerAppComponent implements it.
 */
package com.obderel.android.di;

import com.obderel.android.MiutripApplication;
import com.obderel.android.common.SelectPolicyActivity;
import com.obderel.android.user.activity.FlightOrderDetailActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    void inject(MiutripApplication application);

    void inject(SelectPolicyActivity activity);

    void inject(FlightOrderDetailActivity activity);

}
