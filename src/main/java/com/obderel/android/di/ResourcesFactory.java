/*
 * Dagger factory that returns AppModule's Resources, read from the application on each get.
 */
package com.obderel.android.di;

import android.content.res.Resources;

public final class ResourcesFactory implements dagger.internal.Factory {

    private final AppModule module;

    public ResourcesFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public Resources get() {
        // Nothing is cached here; a null result raises NullPointerException with the @Provides
        // message.
        Resources provided = module.provideResources();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static dagger.internal.Factory<Resources> create(AppModule module) {
        return new ResourcesFactory(module);
    }
}
