/*
 * Turns six resolved inputs into a GspAuth through GspAuthModule.provideGspAuth and rejects a null
 * answer. Control runs from get() to provide(), then to the provider-taking provideClient, then to
 * the value-taking provideClient, and each step only forwards. Four of the inputs are
 * Provider<String>, so swapping two of them in the constructor or at a call site still compiles
 * and quietly feeds the module the wrong strings. Argument order must therefore be kept exactly.
 */
package com.elvivik.giftregistry.di.module;

import android.content.Context;
import com.elvivik.android.gsp.sdk.GspAuth;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Builds a GspAuth from four strings, a Context and an OkHttpClient. Nothing is cached, so every get()
 * resolves all six inputs again and calls the module.
 */
public final class ClientProvider implements Factory<GspAuth> {
    private final GspAuthModule module;

    private final Provider<String> firstStringProvider;

    private final Provider<String> secondStringProvider;

    private final Provider<String> thirdStringProvider;

    private final Provider<Context> contextProvider;

    /**
     * Although this field is listed after the Context, it is the module's fourth String argument
     * and is passed between the Context and the client.
     */
    private final Provider<String> fourthStringProvider;

    /**
     * Supplies the OkHttpClient, which is always passed last.
     */
    private final Provider<OkHttpClient> clientProvider;

    public ClientProvider(GspAuthModule module, Provider<String> firstStringProvider, Provider<String> secondStringProvider,
                          Provider<String> thirdStringProvider, Provider<Context> contextProvider, Provider<String> fourthStringProvider,
                          Provider<OkHttpClient> clientProvider) {
        // The constructor only stores the providers; none of them is called until get().
        this.module = module;
        this.firstStringProvider = firstStringProvider;
        this.secondStringProvider = secondStringProvider;
        this.thirdStringProvider = thirdStringProvider;
        this.contextProvider = contextProvider;
        this.fourthStringProvider = fourthStringProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public GspAuth get() {
        return provide();
    }

    public GspAuth provide() {
        return provideClient(module, firstStringProvider, secondStringProvider, thirdStringProvider, contextProvider,
                fourthStringProvider, clientProvider);
    }

    public static GspAuth provideClient(GspAuthModule module, Provider<String> firstStringProvider,
                                        Provider<String> secondStringProvider, Provider<String> thirdStringProvider,
                                        Provider<Context> contextProvider, Provider<String> fourthStringProvider,
                                        Provider<OkHttpClient> clientProvider) {
        // Java evaluates these arguments left to right, so the providers are called in parameter
        // order. If one throws, the providers after it are never asked.
        return provideClient(module, firstStringProvider.get(), secondStringProvider.get(), thirdStringProvider.get(),
                contextProvider.get(), fourthStringProvider.get(), clientProvider.get());
    }

    public static ClientProvider newInstance(GspAuthModule module, Provider<String> firstStringProvider,
                                             Provider<String> secondStringProvider, Provider<String> thirdStringProvider,
                                             Provider<Context> contextProvider, Provider<String> fourthStringProvider,
                                             Provider<OkHttpClient> clientProvider) {
        // Takes the same arguments, in the same order, as the constructor.
        return new ClientProvider(module, firstStringProvider, secondStringProvider, thirdStringProvider, contextProvider, fourthStringProvider, clientProvider);
    }

    public static GspAuth provideClient(GspAuthModule module, String firstString, String secondString,
                                        String thirdString, Context context, String fourthString,
                                        OkHttpClient client) {
        // The module receives the first, second and third strings, then the Context, the fourth
        // string and the client. A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideGspAuth(firstString, secondString, thirdString, context, fourthString, client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
