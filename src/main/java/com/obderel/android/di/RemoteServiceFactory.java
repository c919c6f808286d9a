/*
 * Dagger factory that asks CoreModule for a RemoteService on each get, so every call yields a new
 * RemoteService as provideRemoteService is written.
 */
package com.obderel.android.di;

import com.obderel.android.data.RemoteService;

public final class RemoteServiceFactory implements dagger.internal.Factory {

    private final CoreModule module;

    /**
     * 构造函数
     *
     * @param module 模块
     */
    public RemoteServiceFactory(CoreModule module) {
        assert module != null;
        this.module = module;
    }

    public RemoteService get() {
        // A null from the module raises NullPointerException with the @Provides message rather
        // than reaching the caller.
        RemoteService provided = module.provideRemoteService();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * 创建实现Factory接口的实例化代理
     */
    public static dagger.internal.Factory<RemoteService> create(CoreModule module) {
        return new RemoteServiceFactory(module);
    }

}
