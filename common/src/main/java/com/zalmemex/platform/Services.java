package com.zalmemex.platform;

import com.zalmemex.platform.services.IPlatformHelper;

import java.util.ServiceLoader;

/**
 * Finds the loader's platform helper through META-INF/services; each loader module names its own.
 */
public final class Services {
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    private Services() {}

    public static <T> T load(Class<T> type) {
        return ServiceLoader.load(type).findFirst()
                .orElseThrow(() -> new IllegalStateException("No implementation of " + type.getName()));
    }
}
