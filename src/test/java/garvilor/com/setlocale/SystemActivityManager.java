/*
 * A Robolectric shadow that replaces ActivityManagerNative.getDefault with a dynamic proxy of
 * IActivityManager, dispatching on the method name. Each getDefault call makes a new proxy with
 * its own fresh Configuration. The static updated field is shared by all proxies and keeps the
 * last Configuration passed to updateConfiguration, so tests can read what the app applied.
 */
package garvilor.com.setlocale;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.content.res.Configuration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * Test helper: stands for the system's activity manager, which Robolectric does not model. It
 * answers getConfiguration() with a Configuration and keeps what updateConfiguration receives.
 */
@Implements(value = ActivityManagerNative.class, isInAndroidSdk = false)
public class SystemActivityManager {
    /**
     * This is static, so it outlives each proxy and keeps its value across tests until it is
     * overwritten.
     */
    static Configuration updated;

    @Implementation
    protected static IActivityManager getDefault() {
        final Configuration current = new Configuration();
        return (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                new Class<?>[]{IActivityManager.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getConfiguration":
                            return current;
                        case "updateConfiguration":
                            // The first argument of updateConfiguration is the Configuration the
                            // app asked to apply.
                            updated = (Configuration) args[0];
                            return true;
                        default:
                            // Every other method on the interface answers null.
                            return null;
                    }
                });
    }
}
