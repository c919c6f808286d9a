/*
 * Dagger component implementation for AppComponent, configured from AppModule. Callers go builder,
 * setAppModule, build; build throws if no module was set. initialize wires a UserService provider
 * into a stored injector for the order-detail screen, the application gets a no-op injector, and
 * the policy picker gets a new injector built on each inject call.
 */
package com.obderel.android.di;

import com.obderel.android.BaseActivity;
import com.obderel.android.MiutripApplication;
import com.obderel.android.common.SelectPolicyActivity;
import com.obderel.android.common.SelectPolicyActivityMembersInjector;
import com.obderel.android.flight.model.FlightModel;
import com.obderel.android.user.activity.FlightOrderDetailActivity;
import com.obderel.android.user.activity.OrderMembersInjector;
import com.obderel.android.user.service.UserService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Each get builds a new UserService from the application's getRemoteService result.
     */
    private Provider<UserService> userServiceProvider;
    private MembersInjector<FlightOrderDetailActivity> flightOrderDetailActivityMembersInjector;

    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets up the providers and member injectors of the screens from the builder's module.
     */
    private void initialize(final Builder builder) {
        final AppModule module = builder.appModule;
        // The user's order calls go through the application's one RemoteService.
        final Provider<MiutripApplication> applicationProvider = ApplicationFactory.create(module);
        // applicationProvider calls provideApplication on every get and throws
        // NullPointerException if it returns null, so this lambda fails the same way.
        this.userServiceProvider = () -> new UserService(applicationProvider.get().getRemoteService());
        // Pairs a no-op BaseActivity injector with userServiceProvider; the result is kept and
        // reused by every inject(FlightOrderDetailActivity) call.
        this.flightOrderDetailActivityMembersInjector = OrderMembersInjector.create(
            dagger.internal.MembersInjectors.<BaseActivity>noOp(), userServiceProvider);
    }

    @Override
    public void inject(MiutripApplication application) {
        dagger.internal.MembersInjectors.noOp().injectMembers(application);
    }

    /** BaseActivity has no members to inject; the picker gets a new FlightModel for its booking. */
    @Override
    public void inject(SelectPolicyActivity activity) {
        SelectPolicyActivityMembersInjector.create(dagger.internal.MembersInjectors.<BaseActivity>noOp(), FlightModel::new).injectMembers(activity);
    }

    @Override
    public void inject(FlightOrderDetailActivity activity) {
        flightOrderDetailActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public AppComponent build() {
            // Without setAppModule first, build fails here rather than later inside initialize.
            if (appModule == null) {
                throw new IllegalStateException("appModule must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder setAppModule(AppModule appModule) {
            // Null is rejected right away; a second call replaces the earlier module.
            if (appModule == null) {
                throw new NullPointerException("appModule");
            }
            this.appModule = appModule;
            return this;
        }

    }
}
