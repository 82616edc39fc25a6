/*
 * Writes the given LegalListPresenter straight into a LegalListFragment's presenter field, with no
 * null check.
 */
package com.elvivik.giftregistry.ui.legal.list;

public final class LegalListFragmentMembersInjector {
  public static void injectMembers(LegalListFragment instance, LegalListPresenter presenter) {
    instance.presenter = presenter;
  }
}
