/*
 * Dagger members injector for the flight order screen. It applies the base activity injections
 * first, then sets userService from its provider; create is the static factory that builds it.
 */
package com.obderel.android.user.activity;

import com.obderel.android.BaseActivity;
import com.obderel.android.user.service.UserService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OrderMembersInjector implements MembersInjector<FlightOrderDetailActivity> {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<UserService> userProvider;

    public OrderMembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<UserService> userProvider) {
        // These asserts take effect only when Java assertions are enabled.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert userProvider != null;
        this.userProvider = userProvider;
    }

    @Override
    public void injectMembers(FlightOrderDetailActivity instance) {
        // A null instance is rejected with NullPointerException before any injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members are injected first, so superclass fields are set before this class's own
        // field.
        this.baseInjector.injectMembers(instance);
        // The provider is asked once per injection, so each instance gets whatever it returns at
        // that time.
        instance.userService = userProvider.get();
    }

    public static MembersInjector<FlightOrderDetailActivity> create(MembersInjector<BaseActivity> baseInjector,
        Provider<UserService> userProvider) {
        return new OrderMembersInjector(baseInjector, userProvider);
    }
}
