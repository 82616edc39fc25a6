/*
 * get() hands the module and both providers to the first static get. That method resolves the
 * interceptor set and the cookie jar, then calls the overload that takes plain values. The
 * overload makes the null-checked createHttpClient call, and because no client is stored, every
 * get() asks the module again.
 */
package com.elvivik.giftregistry.data.factory;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Supplies the OkHttpClient from NetworkModule.createHttpClient, given the interceptor set and the
 * okhttp3.CookieJar instance.
 */
public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Supplies the whole interceptor set in one value. It is resolved once per get() and passed to
   * the module as a single Set.
   */
  private final Provider<Set<Interceptor>> interceptors;

  private final Provider<okhttp3.CookieJar> cookieJar;

  public HttpClientFactory(
      NetworkModule module,
      Provider<Set<Interceptor>> interceptors,
      Provider<okhttp3.CookieJar> cookieJar) {
    this.module = module;
    this.interceptors = interceptors;
    this.cookieJar = cookieJar;
  }

  @Override
  public OkHttpClient get() {
    return get(module, interceptors, cookieJar);
  }

  public static OkHttpClient get(
      NetworkModule module,
      Provider<Set<Interceptor>> interceptors,
      Provider<okhttp3.CookieJar> cookieJar) {
    // Arguments are evaluated left to right, so the interceptor set is resolved before the cookie
    // jar. Their static types select the overload below instead of this method.
    return get(module, interceptors.get(), cookieJar.get());
  }

  public static HttpClientFactory create(
      NetworkModule module,
      Provider<Set<Interceptor>> interceptors,
      Provider<okhttp3.CookieJar> cookieJar) {
    return new HttpClientFactory(module, interceptors, cookieJar);
  }

  /**
   * This overload takes resolved values, so a caller that already holds the set and the cookie jar
   * can skip the providers.
   */
  public static OkHttpClient get(
      NetworkModule instance,
      Set<Interceptor> interceptors,
      okhttp3.CookieJar cookieJar) {
    // A null client from createHttpClient throws NullPointerException with this message rather
    // than being returned.
    return Preconditions.checkNotNull(instance.createHttpClient(interceptors, cookieJar), "Cannot return null from a non-@Nullable @Provides method");
  }
}
