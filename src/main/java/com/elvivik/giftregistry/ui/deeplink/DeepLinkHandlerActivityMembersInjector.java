/*
 * Stores a DeepLinkHandler in a DeepLinkHandlerActivity's deepLinkHandler field by plain
 * assignment, with no checks.
 */
package com.elvivik.giftregistry.ui.deeplink;

public final class DeepLinkHandlerActivityMembersInjector {
  public static void injectNavigator(
      DeepLinkHandlerActivity instance, DeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }
}
