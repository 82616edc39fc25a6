/*
 * Writes the given presenter straight into a CustomCategoryFragment's presenter field, so that
 * field cannot be private.
 */
package com.elvivik.giftregistry.ui.registry.add_item.custom;

public final class CustomCategoryFragmentMembersInjector {
    public CustomCategoryFragmentMembersInjector() { }

    public static void injectPresenter(CustomCategoryFragment instance, AddItemCategoryPresenter presenter) {
        instance.presenter = presenter;
    }
}
