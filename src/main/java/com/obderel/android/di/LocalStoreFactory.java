/*
 * Dagger factory that asks CoreModule for a LocalStore on each get, so every call yields a new
 * LocalStore as provideLocalStore is written.
 */
package com.obderel.android.di;

import com.obderel.android.account.mapping.LocalStore;

public final class LocalStoreFactory implements dagger.internal.Factory {

    private final CoreModule module;

    /**
     * 构造函数
     *
     * @param module 模块
     */
    public LocalStoreFactory(CoreModule module) {
        assert module != null;
        this.module = module;
    }

    public LocalStore get() {
        // A null from the module raises NullPointerException with the @Provides message rather
        // than reaching the caller.
        LocalStore provided = module.provideLocalStore();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * 创建实现Factory接口的实例化代理
     */
    public static dagger.internal.Factory<LocalStore> create(CoreModule module) {
        return new LocalStoreFactory(module);
    }


}
