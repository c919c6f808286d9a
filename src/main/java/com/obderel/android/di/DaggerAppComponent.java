package com.obderel.android.di;

import com.obderel.android.BaseActivity;
import com.obderel.android.MiutripApplication;
import com.obderel.android.common.SelectPolicyActivity;
import com.obderel.android.common.SelectPolicyActivityMembersInjector;
import com.obderel.android.flight.model.FlightModel;

/**
 * Component built through Builder, which requires an AppModule before build.
 */
public final class DaggerAppComponent implements AppComponent {
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Nothing is set up here; the builder's module is only checked for presence.
     */
    private void initialize(final Builder builder) {
    }

    @Override
    public void inject(MiutripApplication application) {
        // Injection does not read the module passed to the builder.
        dagger.internal.MembersInjectors.noOp().injectMembers(application);
    }

    /** BaseActivity has no members to inject; the picker gets a new FlightModel for its booking. */
    @Override
    public void inject(SelectPolicyActivity activity) {
        SelectPolicyActivityMembersInjector.create(dagger.internal.MembersInjectors.<BaseActivity>noOp(), FlightModel::new).injectMembers(activity);
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public AppComponent build() {
            // Building without setAppModule fails here rather than later.
            if (appModule == null) {
                throw new IllegalStateException("appModule must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder setAppModule(AppModule appModule) {
            // A null module is rejected at once, not deferred to build.
            if (appModule == null) {
                throw new NullPointerException("appModule");
            }
            this.appModule = appModule;
            return this;
        }

    }
}
