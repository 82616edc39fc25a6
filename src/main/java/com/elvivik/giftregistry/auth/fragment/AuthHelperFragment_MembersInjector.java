/*
 * Static setters that place a RegistryAuthDelegate and a GiftRegistryAuthPresenter directly into
 * an AuthHelperFragment's helper and presenter fields, which must therefore be visible to this
 * package.
 */
package com.elvivik.giftregistry.auth.fragment;

public final class AuthHelperFragment_MembersInjector {
    public static void injectAuthHelper(AuthHelperFragment instance, RegistryAuthDelegate registryAuthDelegate) {
        instance.helper = registryAuthDelegate;
    }

    public static void injectCoordinator(AuthHelperFragment instance, GiftRegistryAuthPresenter giftRegistryAuthPresenter) {
        instance.presenter = giftRegistryAuthPresenter;
    }
}
