/*
 * Assembles an ApiConfig by passing sixteen resolved dependencies to
 * NetworkModule.createGramConfig. get() hands the stored module and providers to the static get.
 * That method resolves every provider and passes the plain values to proxyCreateGramConfig, which
 * makes the null-checked module call. The constructor, create, both get methods and the proxy list
 * the parameters in one fixed order, and the order has to stay the same across all of them.
 */
package com.elvivik.giftregistry.data.factory;

import com.elvivik.android.gsp.sdk.AuthInterceptor;
import com.elvivik.giftregistry.event.EventHandler;
import com.elvivik.giftregistry.data.gsp.AssuranceInterceptor;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;
import com.elvivik.gram.ApiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class GramClientFactory implements Factory<ApiConfig> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> httpClient;

  /**
   * configValue1 through configValue11 share the type Provider<String>, so the compiler cannot
   * catch them being swapped. Only their position ties each one to the parameter of the same
   * number in createGramConfig.
   */
  private final Provider<String> configValue1;

  private final Provider<String> configValue2;

  private final Provider<String> configValue3;

  private final Provider<String> configValue4;

  private final Provider<String> configValue5;

  private final Provider<String> configValue6;

  private final Provider<String> configValue7;

  private final Provider<String> configValue8;

  private final Provider<String> configValue9;

  private final Provider<String> configValue10;

  private final Provider<String> configValue11;

  /**
   * The last four providers each have a distinct type, so passing them out of order would fail to
   * compile, unlike the eleven String providers above.
   */
  private final Provider<AuthInterceptor> authInterceptor;

  private final Provider<StoreStatusProvider> storeStatusProvider;

  private final Provider<AssuranceInterceptor> assuranceInterceptor;

  private final Provider<EventHandler> eventHandler;

  /**
   * Stores the module and providers without resolving any of them. Nothing is requested until
   * get() runs.
   */
  public GramClientFactory(
      NetworkModule module,
      Provider<OkHttpClient> httpClient,
      Provider<String> configValue1,
      Provider<String> configValue2,
      Provider<String> configValue3,
      Provider<String> configValue4,
      Provider<String> configValue5,
      Provider<String> configValue6,
      Provider<String> configValue7,
      Provider<String> configValue8,
      Provider<String> configValue9,
      Provider<String> configValue10,
      Provider<String> configValue11,
      Provider<AuthInterceptor> authInterceptor,
      Provider<StoreStatusProvider> storeStatusProvider,
      Provider<AssuranceInterceptor> assuranceInterceptor,
      Provider<EventHandler> eventHandler) {
    this.module = module;
    this.httpClient = httpClient;
    this.configValue1 = configValue1;
    this.configValue2 = configValue2;
    this.configValue3 = configValue3;
    this.configValue4 = configValue4;
    this.configValue5 = configValue5;
    this.configValue6 = configValue6;
    this.configValue7 = configValue7;
    this.configValue8 = configValue8;
    this.configValue9 = configValue9;
    this.configValue10 = configValue10;
    this.configValue11 = configValue11;
    this.authInterceptor = authInterceptor;
    this.storeStatusProvider = storeStatusProvider;
    this.assuranceInterceptor = assuranceInterceptor;
    this.eventHandler = eventHandler;
  }

  @Override
  public ApiConfig get() {
    // Passes stored fields in the declared order. Shifting one of the String providers here would
    // silently feed a different value to createGramConfig.
    return get(
        module,
        httpClient,
        configValue1,
        configValue2,
        configValue3,
        configValue4,
        configValue5,
        configValue6,
        configValue7,
        configValue8,
        configValue9,
        configValue10,
        configValue11,
        authInterceptor,
        storeStatusProvider,
        assuranceInterceptor,
        eventHandler);
  }

  /**
   * Static form that lets callers supply the module and providers directly, with no factory
   * instance.
   */
  public static ApiConfig get(
      NetworkModule module,
      Provider<OkHttpClient> httpClient,
      Provider<String> configValue1,
      Provider<String> configValue2,
      Provider<String> configValue3,
      Provider<String> configValue4,
      Provider<String> configValue5,
      Provider<String> configValue6,
      Provider<String> configValue7,
      Provider<String> configValue8,
      Provider<String> configValue9,
      Provider<String> configValue10,
      Provider<String> configValue11,
      Provider<AuthInterceptor> authInterceptor,
      Provider<StoreStatusProvider> storeStatusProvider,
      Provider<AssuranceInterceptor> assuranceInterceptor,
      Provider<EventHandler> eventHandler) {
    // Java evaluates these arguments left to right, so httpClient.get() runs first and
    // eventHandler.get() runs last. If any provider throws, the ones after it are not resolved and
    // createGramConfig is never called. For example, the third String argument comes from
    // configValue3.get() and lands in createGramConfig's third String parameter.
    return proxyCreateGramConfig(
        module,
        httpClient.get(),
        configValue1.get(),
        configValue2.get(),
        configValue3.get(),
        configValue4.get(),
        configValue5.get(),
        configValue6.get(),
        configValue7.get(),
        configValue8.get(),
        configValue9.get(),
        configValue10.get(),
        configValue11.get(),
        authInterceptor.get(),
        storeStatusProvider.get(),
        assuranceInterceptor.get(),
        eventHandler.get());
  }

  /**
   * Wraps the given module and providers in a new factory. Like the constructor, it resolves
   * nothing until get() is called.
   */
  public static GramClientFactory create(
      NetworkModule module,
      Provider<OkHttpClient> httpClient,
      Provider<String> configValue1,
      Provider<String> configValue2,
      Provider<String> configValue3,
      Provider<String> configValue4,
      Provider<String> configValue5,
      Provider<String> configValue6,
      Provider<String> configValue7,
      Provider<String> configValue8,
      Provider<String> configValue9,
      Provider<String> configValue10,
      Provider<String> configValue11,
      Provider<AuthInterceptor> authInterceptor,
      Provider<StoreStatusProvider> storeStatusProvider,
      Provider<AssuranceInterceptor> assuranceInterceptor,
      Provider<EventHandler> eventHandler) {
    return new GramClientFactory(
        module,
        httpClient,
        configValue1,
        configValue2,
        configValue3,
        configValue4,
        configValue5,
        configValue6,
        configValue7,
        configValue8,
        configValue9,
        configValue10,
        configValue11,
        authInterceptor,
        storeStatusProvider,
        assuranceInterceptor,
        eventHandler);
  }

  /**
   * Takes already resolved values rather than providers, so a caller that holds plain objects can
   * skip the provider step.
   */
  public static ApiConfig proxyCreateGramConfig(
      NetworkModule instance,
      OkHttpClient httpClient,
      String configValue1,
      String configValue2,
      String configValue3,
      String configValue4,
      String configValue5,
      String configValue6,
      String configValue7,
      String configValue8,
      String configValue9,
      String configValue10,
      String configValue11,
      AuthInterceptor authInterceptor,
      StoreStatusProvider storeStatusProvider,
      AssuranceInterceptor assuranceInterceptor,
      EventHandler eventHandler) {
    // The arguments go to createGramConfig in the same positional order they arrive in. A null
    // ApiConfig throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createGramConfig(
        httpClient,
        configValue1,
        configValue2,
        configValue3,
        configValue4,
        configValue5,
        configValue6,
        configValue7,
        configValue8,
        configValue9,
        configValue10,
        configValue11,
        authInterceptor,
        storeStatusProvider,
        assuranceInterceptor,
        eventHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
