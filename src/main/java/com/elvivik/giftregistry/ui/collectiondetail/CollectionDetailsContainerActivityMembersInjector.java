/*
 * Two independent setters write a CollectionDetailPresenter into the activity's presenter field
 * and a BindingFactory into its container field. Both are plain field writes, so they can be
 * called in either order.
 */
package com.elvivik.giftregistry.ui.collectiondetail;

import com.elvivik.giftregistry.ui.binding.BindingFactory;

public final class CollectionDetailsContainerActivityMembersInjector {
    public static void injectPresenter(CollectionDetailsContainerActivity activity, CollectionDetailPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectBindingFactory(CollectionDetailsContainerActivity activity, BindingFactory bindingFactory) {
        activity.container = bindingFactory;
    }
}
