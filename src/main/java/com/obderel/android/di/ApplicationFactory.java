/*
 * Dagger factory that returns AppModule's application instance on each get, refusing null.
 */
package com.obderel.android.di;

import com.obderel.android.MiutripApplication;

public final class ApplicationFactory implements dagger.internal.Factory {

    private final AppModule module;

    public ApplicationFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Calls provideApplication on every get with no caching; a null result raises
     * NullPointerException instead of reaching the caller.
     */
    public MiutripApplication get() {
        MiutripApplication provided = module.provideApplication();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static dagger.internal.Factory<MiutripApplication> create(AppModule module) {
        return new ApplicationFactory(module);
    }
}
