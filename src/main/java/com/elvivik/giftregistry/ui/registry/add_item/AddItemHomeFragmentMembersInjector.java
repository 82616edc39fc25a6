/*
 * Static setters that give an AddItemHomeFragment its navigator and its presenter by writing the
 * fields directly, so those fields cannot be private to the fragment.
 */
package com.elvivik.giftregistry.ui.registry.add_item;

import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;

public final class AddItemHomeFragmentMembersInjector {
    public AddItemHomeFragmentMembersInjector() { }

    public static void injectEventBus(AddItemHomeFragment instance, FragmentNavigator navigationManager) {
        instance.navigationFragmentManager = navigationManager;
    }

    public static void injectAdapter(AddItemHomeFragment instance, AddItemHomePresenter adapter) {
        instance.presenter = adapter;
    }
}
