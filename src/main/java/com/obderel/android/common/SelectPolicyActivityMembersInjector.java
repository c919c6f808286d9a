/*
 * Dagger members injector for SelectPolicyActivity. It first runs the BaseActivity injector on the
 * instance, then sets flightModel from its provider. create builds the same injector as the public
 * constructor.
 */
package com.obderel.android.common;

import com.obderel.android.BaseActivity;
import com.obderel.android.flight.model.FlightModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPolicyActivityMembersInjector
    implements MembersInjector<SelectPolicyActivity>
{

    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<FlightModel> flightModelProvider;

    public static MembersInjector<SelectPolicyActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<FlightModel> provider)
    {
        return new SelectPolicyActivityMembersInjector(supertypeInjector, provider);
    }

    public void injectMembers(SelectPolicyActivity instance)
    {
        // A null instance throws before any field is injected.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else
        {
            // Base-class members are injected before this class's own flightModel field.
            baseInjector.injectMembers(instance);
            instance.flightModel = flightModelProvider.get();
            return;
        }
    }

    public SelectPolicyActivityMembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<FlightModel> provider)
    {
        // These asserts only run when assertions are enabled; otherwise a null argument is stored
        // and fails only when injection happens.
        assert supertypeInjector != null;
        baseInjector = supertypeInjector;
        assert provider != null;
        flightModelProvider = provider;
    }
}
