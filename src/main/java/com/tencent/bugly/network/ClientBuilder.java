/*
 * Adds a shared event listener factory and an interceptor to OkHttp client builders, and uses one
 * lazily created shared builder when no builder is given. createClient copies an existing client's
 * settings through newBuilder and then calls configBuilder, which applies both hooks. The
 * interceptor step returns early when a y1_2 interceptor is already registered, so configuring the
 * same builder twice adds no second copy.
 */
package com.tencent.bugly.network;

import com.tencent.bugly.proguard.y1_2;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class ClientBuilder {
    /**
     * Shared fallback builder; volatile so threads that read it outside the lock see a fully
     * constructed builder.
     */
    public static volatile OkHttpClient.Builder a;


    public static OkHttpClient.Builder a() {
        if (a == null) {
            synchronized (ClientBuilder.class) {
                if (a == null) {
                    a = new OkHttpClient.Builder();
                }
            }
        }

        return a;
    }

    // Inserts the Bugly interceptor first unless one is already registered.
    public static void a(OkHttpClient.Builder clientBuilder) {
        List<Interceptor> interceptors = clientBuilder.interceptors();
        if (interceptors != null) {
            for (Interceptor it : interceptors) {
                if (it instanceof y1_2) {
                    return;
                }
            }
        }
        if (interceptors != null) {
            // Index 0 makes it the first application interceptor to run.
            interceptors.add(0, y1_2.a);
        }
    }

    public static OkHttpClient.Builder configBuilder(OkHttpClient.Builder clientBuilder) {
        // With no builder, each such call configures and returns the one shared builder, so every
        // client built from it shares its settings.
        if (clientBuilder == null) {
            synchronized (ClientBuilder.class) {
                return configBuilder(a());
            }
        }

        try {
            clientBuilder.eventListenerFactory(BuglyListenerFactory.getInstance());
            a(clientBuilder);
        } catch (Throwable ignored) {
            // monitoring setup is best-effort; the builder is returned either way
        }

        return clientBuilder;
    }

    public static OkHttpClient createClient(OkHttpClient origin) {
        OkHttpClient.Builder builder = origin == null ? null : origin.newBuilder();
        return configBuilder(builder).build();
    }
}
